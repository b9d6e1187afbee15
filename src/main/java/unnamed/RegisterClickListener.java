/*
 * Handles clicks on the register screen by view id. The region field opens the phone-region list
 * for a result, the send button requests an SMS code, and the next button submits the
 * registration, all through the activity's static accessors and presenter.
 */
package unnamed;

import com.sy.account.R;
import com.sy.account.view.ui.activity.PhoneRegionListActivity;
import com.sy.account.view.ui.activity.RegisterActivity;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;

public class RegisterClickListener extends AbstractNoDoubleClickListener {

    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int id) {
        if (id == R.id.tv_phone_region) {
            // 18 is the request code passed along with the picker activity class.
            RegisterActivity.startActionForResult(activity, activity, PhoneRegionListActivity.class, 18);
        } else if (id == R.id.btn_send) {
            //发送验证码
            if(StringHelper.isEmpty(RegisterActivity.getPhoneRegion(activity))){
                RegisterActivity.getErrorView(activity).setText(R.string.str_fill_mobile_code);
                return;
            }
            // An empty number returns without any error message, unlike a missing region.
            if (StringHelper.isEmpty(RegisterActivity.getNumberInput(activity))) {
                return;
            }
            // The countdown starts and both start-register events are tracked before the code
            // request is sent; the trailing 0 is passed to smsCode as is.
            RegisterActivity.startCountdown(activity);
            FireBaseEventHelper.getInstance().trackStartRegister("mobile");
            FireBaseEventHelper.getInstance().trackStartRegisterNoDuplicate("mobile");
            RegisterActivity.getPresenter(activity).smsCode(StringHelper.getContent(RegisterActivity.getNumberInput(activity)), RegisterActivity.getPhoneRegion(activity), 0);
        } else if (id == R.id.btn_next) {
            //注册
            if(StringHelper.isEmpty(RegisterActivity.getPhoneRegion(activity))){
                RegisterActivity.getErrorView(activity).setText(R.string.str_fill_mobile_code);
                return;
            }
            // Only the region and a password of at least six characters are checked here; the code
            // and number are passed to register as entered.
            if (StringHelper.getContentLength(RegisterActivity.getPwdInput(activity)) < 6) {
                RegisterActivity.getErrorView(activity).setText(R.string.str_register_pwd_length_error);
                return;
            }
            RegisterActivity.getPresenter(activity).register(StringHelper.getContent(RegisterActivity.getCodeInput(activity)), StringHelper.getContent(RegisterActivity.getNumberInput(activity)),
                    RegisterActivity.getPhoneRegion(activity), RegisterActivity.getCountryName(activity), StringHelper.getContent(RegisterActivity.getPwdInput(activity)));
        }
    }
}
