/*
 * Centered dialog that lists chat price options in a vertical RecyclerView through
 * ChatPriceAdapter. The current choice is held in selectedPrice and selectedPosition. The submit
 * button is wired to ModifyChatPriceClickListener only when a listener was given, so without one
 * it does nothing.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.listener.function.Function1;

import java.util.List;

import unnamed.ChatPriceAdapter;
import unnamed.ModifyChatPriceClickListener;

public class ModifyChatPricePromptDialog extends BaseDialog {

    public List<String> prices;
    /**
     * The current price as text, e.g. 30 becomes "30".
     */
    public String initialPrice;
    public String selectedPrice;
    public RecyclerView priceList;
    /**
     * Hides any inherited field of the same name, so code going through this dialog's type gets
     * this price callback.
     */
    public Function1<String> mListener;
    /**
     * Keeps its default 0, matching the first price that onCreate selects.
     */
    public int selectedPosition;

    public ModifyChatPricePromptDialog(@NonNull Context context, int chatPrice, List<String> prices, Function1<String> listener) {
        super(context);
        this.initialPrice = String.valueOf(chatPrice);
        this.prices = prices;
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_chat_price_prompt);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        priceList = findViewById(R.id.rv_chat_price);
        Button submitButton = findViewById(R.id.btn_submit);

        priceList.setLayoutManager(new LinearLayoutManager(getContext()));
        priceList.setItemAnimator(new DefaultItemAnimator());
        priceList.setHasFixedSize(true);
        ChatPriceAdapter adapter = new ChatPriceAdapter(this, getContext(), R.layout.item_chat_price_list, prices);
        priceList.setAdapter(adapter);

        if (mListener != null) {
            submitButton.setOnClickListener(new ModifyChatPriceClickListener(this));
        }
        //默认选中第一个
        selectedPrice = prices.get(0);
    }
}
