package com.sy.view.picker.view;

import android.view.View;

import com.contrarywind.view.WheelView;
import com.sy.base.R;
import com.sy.view.picker.adapter.ArrayWheelAdapter;
import com.sy.view.picker.listener.OnOptionsSelectChangeListener;

import java.util.List;

import unnamed.LinkageItemSelectedListener;
import unnamed.WheelItemSelectedListener;
import unnamed.ThirdWheelSelectedListener;
import unnamed.WheelOptionsSelectListener;

/**
 * The three linked wheels of an OptionsPickerView: the second wheel lists secondItems of the first
 * wheel's item, the third lists thirdItems of the first two. A level without items is hidden.
 */
public class WheelOptions<T> {
    public WheelView firstWheel;
    public WheelView secondWheel;
    public WheelView thirdWheel;
    public List<T> firstItems;
    public List<List<T>> secondItems;
    public List<List<List<T>>> thirdItems;
    /** False keeps a lower wheel's position when its list changes (cut to the new size). */
    public boolean isRestrict;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;

    public WheelOptions(View view, int textSize) {
        firstWheel = view.findViewById(R.id.wheel_option1);
        secondWheel = view.findViewById(R.id.wheel_option2);
        thirdWheel = view.findViewById(R.id.wheel_option3);
        firstWheel.setTextSize(textSize);
        secondWheel.setTextSize(textSize);
        thirdWheel.setTextSize(textSize);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        firstItems = options1Items;
        secondItems = options2Items;
        thirdItems = options3Items;
        firstWheel.setAdapter(new ArrayWheelAdapter<>(firstItems));
        firstWheel.setCurrentItem(0);
        if (secondItems != null) {
            secondWheel.setAdapter(new ArrayWheelAdapter<>(secondItems.get(0)));
        }
        if (thirdItems != null) {
            thirdWheel.setAdapter(new ArrayWheelAdapter<>(thirdItems.get(0).get(0)));
        }
        secondWheel.setVisibility(secondItems == null ? View.GONE : View.VISIBLE);
        thirdWheel.setVisibility(thirdItems == null ? View.GONE : View.VISIBLE);

        if (secondItems != null) {
            firstWheel.setOnItemSelectedListener(this::onFirstSelected);
            if (thirdItems != null) {
                secondWheel.setOnItemSelectedListener(new LinkageItemSelectedListener(this));
            } else if (optionsSelectChangeListener != null) {
                secondWheel.setOnItemSelectedListener(new WheelItemSelectedListener(this));
            }
        } else if (optionsSelectChangeListener != null) {
            firstWheel.setOnItemSelectedListener(new WheelOptionsSelectListener(this));
        }
        if (thirdItems != null && optionsSelectChangeListener != null) {
            thirdWheel.setOnItemSelectedListener(new ThirdWheelSelectedListener(this));
        }
    }

    /**
     * The first wheel settled: the second wheel gets the lists of the new item, and the third
     * follows through the second wheel's listener.
     */
    private void onFirstSelected(int index) {
        int second = 0;
        if (!isRestrict) {
            second = Math.min(secondWheel.getCurrentItem(), secondItems.get(index).size() - 1);
        }
        secondWheel.setAdapter(new ArrayWheelAdapter<>(secondItems.get(index)));
        secondWheel.setCurrentItem(second);
        if (thirdItems != null) {
            new LinkageItemSelectedListener(this).onItemSelected(second);
        } else if (optionsSelectChangeListener != null) {
            optionsSelectChangeListener.onOptionsSelectChanged(index, second, 0);
        }
    }

    /**
     * Selects the given indices; the lower wheels get the lists that belong to them.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        if (firstItems != null) {
            firstWheel.setCurrentItem(option1);
        }
        if (secondItems != null) {
            secondWheel.setAdapter(new ArrayWheelAdapter<>(secondItems.get(firstWheel.getCurrentItem())));
            secondWheel.setCurrentItem(option2);
        }
        if (thirdItems != null) {
            thirdWheel.setAdapter(new ArrayWheelAdapter<>(thirdItems.get(firstWheel.getCurrentItem()).get(secondWheel.getCurrentItem())));
            thirdWheel.setCurrentItem(option3);
        }
    }

    public int[] getCurrentItems() {
        return new int[]{firstWheel.getCurrentItem(), secondWheel.getCurrentItem(), thirdWheel.getCurrentItem()};
    }
}
