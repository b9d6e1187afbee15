/*
 * Base class for fragments that drives a fixed setup order from the lifecycle and passes UI
 * requests to the host activity. onCreate registers with the default EventBus when
 * isBindEventBus() is true, lets the subclass fill the presenter list, and passes any arguments to
 * initBundleExtras. onCreateView then inflates getLayoutID() and calls initView, onViewCreated
 * calls initListener, and onActivityCreated calls initData. Loading, dialog and keyword-colour
 * calls reach the host only when it is a BaseActivity. onDestroy undoes the setup: it unregisters,
 * destroys and drops the presenters, and disposes the shared CompositeDisposable.
 */
package com.sy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.barlibrary.ImmersionBar;
import com.sy.base.presenter.BasePresenter;
import com.sy.base.view.IBaseView;
import com.sy.constant.IConstants;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.StringHelper;
import com.sy.helper.ToastHelper;
import com.sy.listener.OnDialogClickListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringConcatHelper;

public abstract class BaseFragment extends Fragment
        implements IBaseView, IEventConst, IConstants {

    /**
     * Filled by the subclass in initPresenter during onCreate. Each entry gets onDestroy when the
     * fragment is destroyed, and the field is then set to null, so it must not be used after
     * onDestroy.
     */
    public List<BasePresenter> presenters = new ArrayList<>();
    /**
     * Holds Rx subscriptions registered through addSubscribe. It is disposed in onDestroy, so any
     * subscription still running at that point is cut off.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Once onDestroy has disposed the container, RxJava disposes anything added here at once
     * instead of holding it.
     */
    public void addSubscribe(Disposable subscribe) {
        this.compositeDisposable.add(subscribe);
    }

    /**
     * Returns the host activity rather than the context given to onAttach, so it is null before
     * attach and after detach.
     */
    @Nullable
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * A null or empty array does nothing and null entries are skipped, so callers may pass views
     * that were never found; invisible and visible follow the same rule.
     */
    public void gone(View... views) {
        if (views == null || views.length <= 0) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏 loading
     */
    @Override
    public void hideLoading() {
        // Does nothing when the host is not a BaseActivity, including when the fragment is
        // detached and getActivity() is null, since null fails instanceof.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /**
     * 隐藏控件但依然占位
     */
    public void invisible(View... views) {
        if (views == null || views.length <= 0) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public boolean needRemindLater() {
        // False when there is no host or the host is not a BaseActivity; otherwise the host's own
        // answer.
        return getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).needRemindLater();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs last in the setup, after initView and initListener, so subclasses can rely
        // on views and listeners being in place.
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps the same instance from registering twice, which EventBus
        // rejects with an exception.
        if (isBindEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Presenters are created before the arguments are read, so initBundleExtras can already
        // reach them.
        initPresenter(presenters);

        Bundle bundle = getArguments();
        if (null != bundle) {
            initBundleExtras(bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutID = getLayoutID();
        // A layout id of 0 means the subclass supplies no layout. The base Fragment view creation
        // is used instead, and initView is not called.
        if (layoutID != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View view = inflater.inflate(layoutID, container, false);
            initView(view);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so isBindEventBus() must return the same value
        // at both points for the unregister to take effect.
        if (isBindEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.onDestroy();
            }
            presenters.clear();
            presenters = null;
        }
        // dispose() ends every subscription, so the clear() that follows has nothing left to
        // remove.
        unSubscribe();
        compositeDisposable.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has passed this same view to initView, so listeners can be
        // attached to views found there.
        initListener();
    }

    /**
     * 发送 EventBus
     *
     * @param eventCode 自定义 code to EventBus
     */
    public void sendEventBus(final int eventCode) {
        // Hands only the code and the default bus to StringConcatHelper.postEvent; the overload
        // below wraps a payload in an EventMessage and posts it directly.
        StringConcatHelper.postEvent(eventCode, EventBus.getDefault());
    }

    /**
     * 发送消息返回数据
     *
     * @param eventCode 自定义 code to EventBus
     * @param result    需要传递的对象
     */
    public <T> void sendEventBus(int eventCode, T result) {
        EventBus.getDefault().post(new EventMessage<>(eventCode, result));
    }

    /**
     * 补充隐藏状态栏
     *
     * @param barView status bar
     */
    public void setViewStatusBarHeight(View barView) {
        // Sets the view's height to the status bar height. barView must already have layout
        // params, and nothing happens while the fragment is detached.
        if (null != getActivity()) {
            int barHeight = ImmersionBar.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams params = barView.getLayoutParams();
            params.height = barHeight;
            barView.setLayoutParams(params);
        }
    }

    /**
     * 显示 loading
     */
    @Override
    public void showLoading(String content) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(content);
        }
    }

    /**
     * 显示 loading
     */
    @Override
    public void showLoading(int content) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(content);
        }
    }

    /**
     * 显示提示框
     *
     * @param byUser                用户选择，给用户确切操作选择，e.g. 如果不“绑定微信” 那么请 挂断 并拨打 xxx;
     * @param dialogStyle           弹框 style
     * @param title                 标题
     * @param content               内容
     * @param confirm               确认按钮文字
     * @param titleColor            标题颜色
     * @param contentColor          文字颜色
     * @param confirmColor          确认按钮文字颜色
     * @param onDialogClickListener 弹框点击事件
     */
    public void showMessageDialog(boolean byUser, int dialogStyle, String title, String content, String confirm, int titleColor, int contentColor, int confirmColor, int cancel, int cancelColor, OnDialogClickListener onDialogClickListener) {
        // The widest overload: the shorter ones below fill the missing arguments with 0 or null
        // and end here.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showMessageDialog(byUser, dialogStyle, title, content, confirm, titleColor, contentColor, confirmColor, cancel, cancelColor, onDialogClickListener);
        }
    }

    /**
     * 显示提示框
     */
    public void showMessageDialog(boolean byUser, int dialogStyle, String title, String content, String confirm, int titleColor, int contentColor, int confirmColor, OnDialogClickListener onDialogClickListener) {
        showMessageDialog(byUser, dialogStyle, title, content, confirm, titleColor, contentColor, confirmColor, 0, 0, onDialogClickListener);
    }

    /**
     * 显示提示框
     */
    public void showMessageDialog(boolean byUser, int dialogStyle, String title, String content, String confirm, int titleColor, int contentColor, OnDialogClickListener onDialogClickListener) {
        showMessageDialog(byUser, dialogStyle, title, content, confirm, titleColor, contentColor, 0, onDialogClickListener);
    }

    /**
     * 显示不带内容的提示框
     */
    public void showMessageDialog(boolean byUser, int dialogStyle, String title, String confirm, int contentColor, OnDialogClickListener onDialogClickListener) {
        // A content-free variant that sets content to null and titleColor to 0; the chain then
        // adds confirmColor 0 and cancel and cancelColor 0.
        showMessageDialog(byUser, dialogStyle, title, null, confirm, 0, contentColor, onDialogClickListener);
    }

    /**
     * 自定义布局 Toast
     *
     * @param messageId 资源 ID
     */
    public void showSelfToast(int messageId) {
        // Resolves the string resource with StringHelper.ls, then shows it through the
        // custom-layout toast further below.
        showSelfToast(StringHelper.ls(messageId));
    }

    /**
     * 显示消息提示
     */
    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped so that no blank toast appears; the int overload has
        // no such check.
        if (StringHelper.isEmpty(msg)) {
            return;
        }

        ToastHelper.showMessage(msg);
    }

    /**
     * 显示消息提示
     */
    @Override
    public void showToast(int msg) {
        ToastHelper.showMessage(msg);
    }

    /**
     * 反订阅
     */
    public void unSubscribe() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 显示控件
     */
    public void visible(View... views) {
        if (views == null || views.length <= 0) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public abstract int getLayoutID();

    public abstract void initBundleExtras(Bundle extras);

    public abstract void initData();

    public abstract void initListener();

    public abstract void initPresenter(List<BasePresenter> presenters);

    public abstract void initView(View view);

    /**
     * Subclasses override this to return true to receive events. The value is read in both
     * onCreate and onDestroy.
     */
    public boolean isBindEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMessage message) {

    }

    /**
     * 关键字变色
     *
     * @param content         内容
     * @param color           变色颜色
     * @param queryAfterColor 从内容中截取的需要变色的关键字集合
     */
    public void setKeyWordsTextColor(String content, int color, List<String> queryAfterColor) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setKeyWordsTextColor(content, color, queryAfterColor);
        }
    }

    public void showSelfToast(String messageId) {
        // Shows the text with the view_toast_text layout for Toast.LENGTH_LONG.
        ToastHelper.showSelfMessage(messageId, R.layout.view_toast_text, Toast.LENGTH_LONG);
    }

}
