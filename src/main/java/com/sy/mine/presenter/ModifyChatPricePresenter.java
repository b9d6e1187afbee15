/*
 * Handles the chat-price screen: it submits a new price and loads the system parameters the screen
 * needs. Both requests run on the IO scheduler and report on the main thread to their observers.
 * Those observers also receive the caller's ModifyPriceInfo. Once onDestroy clears the model, both
 * methods return without a request.
 */
package com.sy.mine.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.mine.model.bean.ModifyPriceInfo;
import com.sy.mine.model.imodel.IModifyChatPriceModel;
import com.sy.mine.model.impl.ModifyChatPriceModel;
import com.sy.mine.net.MineParam;
import com.sy.mine.view.iview.IModifyChatPriceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ChangeChatPriceObserver;
import unnamed.ModifyChatPriceSubscriber;

public class ModifyChatPricePresenter extends BasePresenter<IModifyChatPriceView> {

    public IModifyChatPriceModel model;

    public ModifyChatPricePresenter(IModifyChatPriceView iBaseView) {
        super(iBaseView);

        model = new ModifyChatPriceModel();
    }

    public void changeChatPrice(String chatPrice,ModifyPriceInfo info) {
        if (model == null) {
            return;
        }
        // chatPrice is both sent to the server and given to ChangeChatPriceObserver along with
        // info, so the observer knows which price was submitted.
        model.changeChatPrice(MineParam.changeChatPrice(chatPrice)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangeChatPriceObserver(this,info,chatPrice));
    }

    public void queryConfigParams(int type,ModifyPriceInfo config) {
        if (model == null) {
            return;
        }
        // The request carries only base parameters; type and config are never sent and go only to
        // ModifyChatPriceSubscriber to interpret the response.
        model.getSystemParam(BaseParamManager.baseParams(null)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModifyChatPriceSubscriber(this,type,config));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }

}
