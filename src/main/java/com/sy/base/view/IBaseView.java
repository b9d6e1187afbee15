/*
 * Contract a presenter calls to get a context and to show toasts or loading states.
 */
package com.sy.base.view;

import android.content.Context;

public interface IBaseView {

    Context getContext();

    void showToast(String text);

    void showToast(int id);

    void showLoading(String text);

    void showLoading(int id);

    void hideLoading();

}
