/*
 * Bottom sheet for picking a gift quantity from 1 to 99 in a vertical list, with cancel and
 * confirm buttons sharing one GiftNumPickerClickListener. The list's height is a fixed share of
 * the screen height. A GiftNumberAdapter fills it and is given this dialog, the numbers and a side
 * spacing in pixels. selectedNumber starts at 0. Static helpers set and read selectedNumber,
 * return the callback and format numbers through padNumber.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.helper.GlobalCtxHelper;
import com.sy.listener.function.Function;
import com.sy.listener.function.Function1;
import com.sy.utils.DisplayUtil;
import com.sy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftNumPickerClickListener;
import unnamed.GiftNumberAdapter;

public class GiftNumPickerDialog extends BaseDialog {

    /**
     * Labels for 0 to 9 indexed by value, so single digits render with a leading zero.
     */
    public static final String[] numberLabels = new String[]{"00","01", "02", "03", "04", "05", "06", "07", "08", "09"};

    public RecyclerView numberList;
    public TextView cancelView, confirmView;

    public Function1<Integer> callback;

    public int selectedNumber = 0;

    public GiftNumPickerDialog(@NonNull Context context, Function1<Integer> callback0) {
        super(context);
        callback = callback0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_num_picker);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(-1, -2);
            getWindow().setWindowAnimations(R.style.DialogBottomAnimation);
        }

        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        numberList = findViewById(R.id.rv_number_list);

        numberList.setLayoutManager(new LinearLayoutManager(getContext()));
        numberList.setHasFixedSize(true);
        // Example: a 1920 px tall screen gives 1920 * 21 / 64 = 630 px. Multiplying first keeps
        // integer division from dropping the fraction early.
        ViewUtils.setViewHeight(numberList, DisplayUtil.getScreenHeight() * 21 / 64);        // 高度占屏幕高度的21/64

        GiftNumPickerClickListener clickListener = new GiftNumPickerClickListener(this);
        cancelView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);

        // This local list shadows the numberList field, which is why the adapter is set through
        // this.numberList below.
        List<Integer> numberList = new ArrayList<>();
        // Values 1 to 99, giving 99 entries; 0 is never offered.
        for (int i = 1; i < 100; i++) {
            numberList.add(i);
        }

        int side = GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_13dp);
        GiftNumberAdapter adapter = new GiftNumberAdapter(this, getContext(), R.layout.item_gift_number, numberList, side);
        this.numberList.setAdapter(adapter);
    }

    /**
     * This overload takes a Function, not Dialog's OnDismissListener, and ignores its argument, so
     * no dismiss callback is registered.
     */
    public void setOnDismissListener(Function function) {
        // do nothing
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Stores the value as given and returns it, so callers can use it inline.
     */
    public static int setSelectedNumber(GiftNumPickerDialog dialog, int position) {
        dialog.selectedNumber = position;
        return position;
    }

    public static Function1 getCallback(GiftNumPickerDialog dialog) {
        return dialog.callback;
    }

    public static int getSelectedNumber(GiftNumPickerDialog dialog) {
        return dialog.selectedNumber;
    }

    public static String formatNumber(GiftNumPickerDialog dialog, int index) {
        return dialog.padNumber(index);
    }

    /**
     * Example: 7 gives "07" from the table, 12 gives "12", and a negative value such as -3 falls
     * through to "-3".
     */
    public final String padNumber(int number) {
        return number < 10 && number >= 0 ? numberLabels[number] : String.valueOf(number);
    }
}
