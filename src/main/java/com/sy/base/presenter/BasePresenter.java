/*
 * Holds a view and its context for a presenter, and collects RxJava subscriptions so they can all
 * be disposed together. The constructor reads the context from the view. addSubscribe creates the
 * container on first use. onDestroy disposes the subscriptions and then drops every reference; a
 * later addSubscribe would start a new container.
 */
package com.sy.base.presenter;

import android.content.Context;

import com.sy.base.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends IBaseView> implements IBasePresenter {

    public V mView;
    public Context mContext;
    public CompositeDisposable compositeDisposable;

    public BasePresenter(V v) {
        // The view must be non-null, because its context is read before anything is stored.
        this.mContext = v.getContext();
        this.mView = v;
    }

    /**
     * RxJava添加订阅对象
     */
    public void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Presenter销毁调用
     */
    public void onDestroy() {
        // clear() disposes every added subscription but leaves the container usable; setting the
        // field to null afterwards is what forces a fresh one.
        unSubscribe();
        this.compositeDisposable = null;
        this.mContext = null;
        this.mView = null;
    }

    /**
     * RxJava取消订阅
     */
    public void unSubscribe() {
        if (compositeDisposable != null)
            compositeDisposable.clear();
    }

    @Override
    public int compareTo(Throwable o) {
        return 0;
    }

    public void printJson(String label, Object obj) {

    }

}
