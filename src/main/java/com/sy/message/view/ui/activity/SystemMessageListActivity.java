/*
 * Lists the system messages passed in through the launching intent and shows an empty-state view
 * when there are none. actionStart puts the list in the EXTRA_SYSTEM_MESSAGE extra and starts the
 * screen for a result with request code 26. initBundleExtras reads the list back, and initData
 * wraps SystemMessageAdapter in an EmptyWrapper. Back navigation goes through backPage, which
 * reports RESULT_OK.
 */
package com.sy.message.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.model.bean.UserMessageBean;
import com.sy.message.R;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.List;

import unnamed.SystemMessageAdapter;

public class SystemMessageListActivity extends BaseActivity {
    public List<UserMessageBean> messages;
    public RecyclerView messageListView;

    public static List getMessages(SystemMessageListActivity activity) {
        return activity.messages;
    }

    /**
     * The list is cast to Serializable, so a list type that does not implement it throws
     * ClassCastException here.
     */
    public static void actionStart(Activity act, List<UserMessageBean> messages) {
        if (act != null && !act.isFinishing())
            act.startActivityForResult(new Intent(act, SystemMessageListActivity.class)
                            .putExtra("EXTRA_SYSTEM_MESSAGE", (Serializable) messages)
                    , 26);
    }

    @Override
    public void backPage() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initBundleExtras(Bundle bundleExtras) {
        // Unchecked cast. messages is null when the extra is absent.
        messages = (List<UserMessageBean>) bundleExtras.getSerializable("EXTRA_SYSTEM_MESSAGE");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SystemMessageAdapter adapter = new SystemMessageAdapter(this, this, R.layout.item_system_message_list, messages);
        // Inflated with the RecyclerView as parent but not attached, so layout params resolve
        // against it. EmptyWrapper shows this view when the wrapped adapter has no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, messageListView, false);
        TextView emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText(getString(R.string.str_no_message));
        EmptyWrapper wrapper = new EmptyWrapper<>(adapter);
        wrapper.setEmptyView(emptyView);
        messageListView.setAdapter(wrapper);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter(List<BasePresenter> list) {

    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_system_message);
        messageListView = (RecyclerView) findViewById(R.id.rv_message_list);
        messageListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through backPage so the caller receives RESULT_OK instead of the
        // default cancelled result.
        backPage();
    }
}
