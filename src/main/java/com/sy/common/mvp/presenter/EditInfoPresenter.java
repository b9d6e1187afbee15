/*
 * Sends three profile requests: profile edits as a JSON body, report submissions and the
 * sensitive-word list. Each request runs on the io scheduler, and its observer receives the result
 * on the main thread, together with this presenter and, for edits, the submitted values. JSON
 * building errors and empty report payloads are shown to the user as toasts. onDestroy nulls the
 * model, which disables every method afterward.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.R;
import com.sy.common.mvp.iview.IEditInfoView;
import com.sy.common.mvp.model.imodel.IEditInfoModel;
import com.sy.common.mvp.model.impl.EditInfoModel;
import com.sy.common.net.CommonParam;
import com.sy.helper.StringHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

import unnamed.EditInfoSubscriber;
import unnamed.MineReportObserver;
import unnamed.SensitiveWordsObserver;

public class EditInfoPresenter extends BasePresenter<IEditInfoView> {

    public IEditInfoModel model = new EditInfoModel();

    public EditInfoPresenter(IEditInfoView mView) {
        super(mView);
    }

    //修改资料
    public void editUserInfo(int sex, String photo, String birthDate, String nickname, String sign, String province, String city) {
        if (null == model) return;
        try {
            // CommonParam.editUserInfo builds the JSON text and can throw JSONException, which is
            // why the body and the request sit inside the try.
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=UTF-8"), CommonParam.editUserInfo(sex, photo, birthDate, nickname, sign, province, city));
            // The JSON body carries the edited fields, and the base parameters go as a separate
            // argument.
            model.editUserInfo(body, BaseParamManager.baseParams(null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EditInfoSubscriber(this, nickname, sex, photo, birthDate, sign, province, city));
        } catch (JSONException e) {
            // A JSON failure means no request is sent. The user only sees a toast, and only if the
            // view is still attached.
            e.printStackTrace();
            if (null != mView) mView.showToast(R.string.str_json_error);
        }
    }

    //举报上传
    public void mineReport(String param) {
        // Unlike the other methods, this one also needs the view, because it may toast
        // immediately.
        if (null == model || null == mView) return;
        // An empty or null payload is rejected on the client with a generic error toast, before
        // any request is built.
        if (StringHelper.isEmpty(param)) {
            mView.showToast(R.string.str_error);
            return;
        }
        // param is taken as ready-made JSON text and sent as the body unchanged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), param);
        model.mineReport(body, BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineReportObserver(this));
    }

    //举报获取敏感词数据
    public void sensitiveWordsList() {
        if (null == model) return;
        // Needs only the base parameters. The list goes to SensitiveWordsObserver with this
        // presenter.
        model.sensitiveWordsList(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SensitiveWordsObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, editUserInfo, mineReport and sensitiveWordsList all return immediately.
        model = null;
    }
}
