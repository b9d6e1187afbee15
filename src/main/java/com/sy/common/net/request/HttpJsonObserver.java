/*
 * Adapts an Rx stream of RespResult replies to the two callbacks a subclass writes; subscription
 * and completion do nothing, so no Disposable is kept.
 */
package com.sy.common.net.request;

import com.sy.common.mvp.model.bean.JsonBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a raw {code, error, data} response. Code 0 goes to onHandleSuccess; any other code,
 * and any transport error, goes to handleFailure.
 */
public abstract class HttpJsonObserver<T> implements Observer<RespResult> {

    /**
     * Error code handed to handleFailure when the stream fails instead of replying.
     */
    public static final String ERROR_CODE_NETWORK = "-1";

    protected abstract void onHandleSuccess(JsonBean<T> baseBean);

    protected abstract void handleFailure(String errCode, String message);

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(RespResult result) {
        if (result.getCode() == 0) {
            // T is erased, so this cast checks nothing; a wrong T shows up as a ClassCastException
            // only where the subclass reads the data.
            onHandleSuccess(new JsonBean<>(result.getCode(), result.getError(), (T) result.getData()));
        } else {
            handleFailure(String.valueOf(result.getCode()), result.getError());
        }
    }

    @Override
    public void onError(Throwable e) {
        // getMessage() may be null, so handleFailure must cope with a null message.
        handleFailure(ERROR_CODE_NETWORK, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
