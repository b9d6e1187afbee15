/*
 * When the done button is clicked and the introduction text is non-empty, returns that text to the
 * caller under "EXTRA_SELF_INTRODUCTION" with RESULT_OK and finishes. Empty text leaves the
 * activity open without any message.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.SelfIntroductionActivity;

public class SelfIntroductionDoneListener extends AbstractNoDoubleClickListener {
    public final SelfIntroductionActivity activity;

    public SelfIntroductionDoneListener(SelfIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId == R.id.tv_done) {
            if (StringHelper.isNotEmpty(SelfIntroductionActivity.getIntroText(activity))) {
                Intent intent = new Intent();
                // The text is read again here rather than reused from the check above.
                intent.putExtra("EXTRA_SELF_INTRODUCTION", SelfIntroductionActivity.getIntroText(activity));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
