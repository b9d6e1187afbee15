/*
 * Maps each edit-profile row's view id to one action, and ids not listed are ignored. No profile
 * data is changed here: each branch hands off to the activity, another screen or the clipboard.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sy.account.view.ui.activity.PhoneRegionListActivity;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.BindPhoneActivity;
import com.sy.mine.view.ui.activity.EditInfoActivity;
import com.sy.mine.view.ui.activity.SelfIntroductionActivity;

/**
 * Rows of the edit-profile screen: avatar (storage permission, then the picker), nickname dialog,
 * region (18), self-introduction (22), phone binding (20) and copying the user id.
 */
public class EditInfoClickListener extends AbstractNoDoubleClickListener {

  public final EditInfoActivity activity;

  public EditInfoClickListener(EditInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (id == R.id.rl_edit_porait) {
      activity.requestStoragePermission();
    } else if (id == R.id.rl_edit_nickname) {
      activity.showNicknameDialog();
    } else if (id == R.id.rl_edit_region) {
      activity.actionStart(activity, PhoneRegionListActivity.class, 18);
    } else if (id == R.id.rl_edit_selinfo) {
      // The current introduction is passed in so the editor starts from it. This requires userInfo
      // to be non-null when the row is clicked.
      SelfIntroductionActivity.actionStart(activity, activity.userInfo.getIntroduction(), 22);
    } else if (id == R.id.rl_phone) {
      BindPhoneActivity.actionStart(activity, 20);
    } else if (id == R.id.tv_copy_userid) {
      ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      // The copied text is the user id view's current content, stored on the clipboard under the
      // label userId. A toast then confirms the copy.
      clipboard.setPrimaryClip(ClipData.newPlainText("userId", StringHelper.getContent(activity.userIdText)));
      activity.showToast(R.string.str_copy_userid_success);
    }
  }
}
