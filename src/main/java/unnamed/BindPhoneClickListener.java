package unnamed;

import com.sy.account.view.ui.activity.PhoneRegionListActivity;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.BindPhoneActivity;

/**
 * Bind-phone screen: region picker (request code 18), SMS code (type 2, bind) and the bind request.
 */
public class BindPhoneClickListener extends AbstractNoDoubleClickListener {

  public final BindPhoneActivity activity;

  public BindPhoneClickListener(BindPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (id == R.id.tv_phone_region) {
      BindPhoneActivity.actionStartFrom(activity, activity, PhoneRegionListActivity.class, 18);
    } else if (id == R.id.btn_send) {
      if (StringHelper.isEmpty(BindPhoneActivity.getRegion(activity))) {
        BindPhoneActivity.getErrorView(activity).setText(R.string.str_fill_mobile_code);
        return;
      }
      if (StringHelper.isEmpty(BindPhoneActivity.getPhoneInput(activity))) {
        return;
      }
      BindPhoneActivity.startCountDown(activity);
      BindPhoneActivity.getLoginPresenter(activity).smsCode(StringHelper.getContent(BindPhoneActivity.getPhoneInput(activity)),
          BindPhoneActivity.getRegion(activity), 2);
    } else if (id == R.id.btn_next) {
      if (StringHelper.isEmpty(BindPhoneActivity.getRegion(activity))) {
        BindPhoneActivity.getErrorView(activity).setText(R.string.str_fill_mobile_code);
        return;
      }
      BindPhoneActivity.getLoginPresenter(activity).bindAccount(StringHelper.getContent(BindPhoneActivity.getCodeInput(activity)),
          StringHelper.getContent(BindPhoneActivity.getPhoneInput(activity)), BindPhoneActivity.getRegion(activity),
          BindPhoneActivity.getCountryName(activity));
    }
  }
}
