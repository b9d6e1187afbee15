/*
 * Shows a bottom-anchored dialog that lists diamond price options in a three-column grid, with a
 * recharge button below it. The constructor stores the price list and the callback. onCreate
 * builds the views and hands this dialog to both the grid adapter and the button's click handler.
 * Selection state lives in selectedPosition and selectDiamond, which static accessors and setters
 * let other objects read and write through a dialog reference.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.listener.function.Function;
import com.sy.listener.function.Function1;

import java.util.List;

import unnamed.PriceAdapter;
import unnamed.RechargeClickListener;

public class DiamondChargeDialog extends BaseDialog {

    public TextView diamondNumText;
    public RecyclerView priceRecycler;
    public List<DiamondPriceBean> priceList;
    /**
     * Index of the chosen price entry. It is 0 until a setter changes it, and selectDiamond stays
     * null until a bean is set.
     */
    public int selectedPosition;
    public DiamondPriceBean selectDiamond;
    /**
     * Callback for the chosen bean. When it is null, onCreate attaches no click handler, so the
     * recharge button does nothing.
     */
    public Function1<DiamondPriceBean> chargeListener;


    public DiamondChargeDialog(@NonNull Context context, List<DiamondPriceBean> data, Function1<DiamondPriceBean> listener) {
        super(context, R.style.DialogTranslateTheme);
        priceList = data;
        chargeListener = listener;
    }

    public static DiamondPriceBean selectDiamondOf(DiamondChargeDialog dialog) {
        return dialog.selectDiamond;
    }

    public static Function1 chargeListenerOf(DiamondChargeDialog dialog) {
        return dialog.chargeListener;
    }

    public static int selectedPositionOf(DiamondChargeDialog dialog) {
        return dialog.selectedPosition;
    }

    public static TextView diamondNumTextOf(DiamondChargeDialog dialog) {
        return dialog.diamondNumText;
    }

    public static List priceListOf(DiamondChargeDialog dialog) {
        return dialog.priceList;
    }

    public DiamondPriceBean getSelectDiamond() {
        return selectDiamond;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_diamond_charge);
        // getWindow can return null, so the bottom gravity, the full-width wrap-height layout and
        // the slide animation are applied only when a window exists.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setWindowAnimations(R.style.DialogBottomAnimation);
        }

        diamondNumText = findViewById(R.id.tv_diamond_num);
        Button rechargeButton = findViewById(R.id.btn_recharge);
        priceRecycler = findViewById(R.id.rv_charge_price);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.VERTICAL);
        priceRecycler.setLayoutManager(layoutManager);
        priceRecycler.setHasFixedSize(true);

        if (chargeListener != null) {
            rechargeButton.setOnClickListener(new RechargeClickListener(this));
        }
        // The adapter gets the same list object the constructor stored, so later changes to that
        // list reach the grid only after the adapter is notified.
        PriceAdapter adapter = new PriceAdapter(this, getContext(), R.layout.item_recharge, priceList);
        priceRecycler.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Both static setters return the value they store, so a caller can assign and use it in one
     * expression.
     */
    public static DiamondPriceBean setSelectDiamond(DiamondChargeDialog dialog, DiamondPriceBean bean) {
        dialog.selectDiamond = bean;
        return bean;
    }

    public static int setSelectedPosition(DiamondChargeDialog dialog, int position) {
        dialog.selectedPosition = position;
        return position;
    }

    public void setOnDismissListener(Function listener) {
    }

}
