package com.sy.view.picker.view;

import android.view.View;

import com.sy.base.R;
import com.sy.view.picker.configure.PickerOptions;

import java.util.List;

/**
 * Options picker made by OptionsPickerBuilder. Submit hands the indices of the three wheels to the
 * builder's OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    public WheelOptions<T> wheelOptions;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews(R.layout.picker_options);
        View wheels = findViewById(R.id.ll_picker_wheels);
        wheels.setBackgroundColor(mPickerOptions.bgColorWheel);
        wheelOptions = new WheelOptions<>(wheels, mPickerOptions.textSizeContent);
    }

    /**
     * Fills the wheels (null lower levels are hidden) and selects the builder's indices.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    @Override
    public void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] items = wheelOptions.getCurrentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], clickView);
        }
    }
}
