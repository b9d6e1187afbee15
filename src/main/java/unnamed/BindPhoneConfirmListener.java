/*
 * Dialog listener that, on confirm, returns the typed phone number, country name and region to
 * whoever started BindPhoneActivity, as an OK result, and then closes the activity. Cancel does
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.sy.helper.StringHelper;
import com.sy.listener.OnDialogClickListener;
import com.sy.mine.view.ui.activity.BindPhoneActivity;

public class BindPhoneConfirmListener implements OnDialogClickListener {

    public final BindPhoneActivity activity;

    public BindPhoneConfirmListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onConfirmClick() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_PHONE_BIND", StringHelper.getContent(BindPhoneActivity.getPhoneInput(activity)));
        intent.putExtra("EXTRA_NATION", BindPhoneActivity.getCountryName(activity));
        intent.putExtra("EXTRA_MOBILE_CODE", BindPhoneActivity.getRegion(activity));
        // The result must be set before finish() so that the calling activity gets these extras in
        // its result callback.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
