/*
 * RxJava Observer base that ties a request to a loading dialog and turns failures into messages.
 * Constructors that take a view create a ProgressDialogHandler and immediately post a show
 * message. The first onNext, onComplete or onError posts a dismiss and drops the handler and view,
 * so later callbacks skip it. onError sorts the throwable into network failure, HTTP status,
 * number parse error, server RespException or anything else. Subclasses can override
 * onError(String) and isShowErrorToast to change how messages reach the user.
 */
package com.sy.net.error;

import android.os.Bundle;
import android.os.Message;

import com.sy.base.R;
import com.sy.base.view.IBaseView;
import com.sy.event.IEventConst;
import com.sy.helper.StringHelper;
import com.sy.helper.ToastHelper;
import com.sy.net.exception.RespException;
import com.sy.net.exception.UserNotLoginErrorException;
import com.sy.utils.KLog;

import io.reactivex.Observer;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

import unnamed.EventPoster;

public abstract class AbstractCustomSubscriber<T> implements Observer<T> {

    /**
     * Stays null with the no-argument constructor, and is set back to null by dismissProgress.
     */
    public ProgressDialogHandler progressHandler;

    public IBaseView view;

    public String message;

    /**
     * -1 means no string resource was given, so showProgress sends the message text instead of an
     * id.
     */
    public int messageId = -1;

    public AbstractCustomSubscriber() {
    }

    @Override
    public void onComplete() {
        // The null check matters because dismissProgress clears view and progressHandler; a second
        // call would dereference the null handler.
        if(null != view) {
            dismissProgress();
        }
    }

    @Override
    public void onError(Throwable throwable) {

        KLog.log(5,"错误信息=============",throwable.getMessage());
        if(null != view) {
            dismissProgress();
        }

        // Connection, DNS and timeout failures all map to one generic network-error text.
        if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException || throwable instanceof SocketException) {
            String msg = StringHelper.ls(R.string.str_net_error);
            if (isShowErrorToast(throwable)) {
                onError(msg);
            } else {
                KLog.e(msg);
            }
        }else if (throwable instanceof HttpException) {
            HttpException hei = (HttpException) throwable;
            // HTTP status 405 (kDeviceBlocked), 401 (kInvalidToken) and 403 (kAccountBlocked)
            // become app-wide EventBus events with no toast; any other status falls through to
            // showing the exception message.
            if(hei.response().code() == ErrorCode.kDeviceBlocked.getCode()) {//设备被注销
                EventPoster.post(IEventConst.EVENT_DEVICE_BLOCKED,EventBus.getDefault());
            }else if(hei.response().code() == ErrorCode.kInvalidToken.getCode()) {
                EventPoster.post(IEventConst.EVENT_TOKEN_INVALID,EventBus.getDefault());
            }else if(hei.response().code() == ErrorCode.kAccountBlocked.getCode()) { //账号被注销
                EventPoster.post(IEventConst.EVENT_ACCOUNT_BLOCKED,EventBus.getDefault());
            }else {
                String msg = throwable.getMessage();
                if (isShowErrorToast(throwable)) {
                    onError(msg);
                } else {
                    KLog.e(msg);
                }
            }

        } else if (throwable instanceof NumberFormatException) {
            String msg = StringHelper.ls(R.string.str_number_parse_error);
            if (isShowErrorToast(throwable)) {
                onError(msg);
            } else {
                KLog.e(msg);
            }
        } else if (throwable instanceof RespException) {
                // A not-logged-in response is only logged and never shown to the user.
                if (throwable instanceof UserNotLoginErrorException) {
                    KLog.e("Login error");
                } else {
                    String msg = throwable.getMessage();
                    if (isShowErrorToast(throwable)) {
                        onError(msg);
                    } else {
                        KLog.e(msg);
                    }
                }
        } else {
            String msg = StringHelper.ls(R.string.str_unknown_error);
            if (isShowErrorToast(throwable)) {
                onError(msg);
            } else {
                KLog.e(msg);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // Only the first item dismisses the dialog; later items find view already null.
        if(null != view) {
            dismissProgress();
        }
    }


    public AbstractCustomSubscriber(IBaseView view) {
        this.view = view;
        // Handler's default constructor binds to the calling thread's Looper, so these
        // constructors must run on a thread that has one, such as the main thread.
        progressHandler = new ProgressDialogHandler(view);
        showProgress();
    }

    /**
     * 消失dialog,销毁引用
     */
    public final void dismissProgress() {
        // The dismiss is delivered asynchronously on the handler's thread; the handler clears its
        // own view reference once it hides the dialog.
        progressHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        progressHandler = null;
        view = null;
    }

    /**
     * 显示弹窗
     */
    public final void showProgress() {
        if(null != view) {
            // Chooses between a literal text under "msg" and a string resource id under "id",
            // which ProgressDialogHandler reads back under the same keys.
            if (messageId == -1) {
                Message message = progressHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG);
                Bundle bundle = new Bundle();
                bundle.putString("msg", this.message);
                message.setData(bundle);
                message.sendToTarget();
            } else {
                Message message = progressHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG_ID);
                Bundle bundle = new Bundle();
                bundle.putInt("id", messageId);
                message.setData(bundle);
                message.sendToTarget();
            }
        }
    }

    public AbstractCustomSubscriber(IBaseView view, String message) {
        // Message and messageId are assigned before showProgress runs, because showProgress reads
        // them to pick the dialog text.
        this.message = message;
        this.view = view;
        progressHandler = new ProgressDialogHandler(view);
        showProgress();

    }

    public AbstractCustomSubscriber(IBaseView view, int messageId) {
        this.messageId = messageId;
        this.view = view;
        progressHandler = new ProgressDialogHandler(view);
        showProgress();

    }

    /**
     * 错误提示
     *
     * @param message
     */
    public void onError(String message) {
        /** 通用错误处理，可根据不同错误类型扩展 */
        ToastHelper.showMessage(message);
    }

    /**
     * 是否显示Toast错误信息
     *
     * @return true显示，false不显示
     */
    public boolean isShowErrorToast(Throwable throwable) {
        return true;
    }
}
