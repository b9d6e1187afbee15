package unnamed;

import com.sy.account.R;
import com.sy.account.view.ui.activity.GenderSettingActivity;
import com.sy.listener.AbstractNoDoubleClickListener;

/**
 * Gender screen: picks male (1) or female (2), opens the birthday picker, and on complete asks for
 * confirmation before saving.
 */
public class GenderClickListener extends AbstractNoDoubleClickListener {

  public final GenderSettingActivity activity;

  public GenderClickListener(GenderSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (id == R.id.tv_male) {
      selectGender(1);
    } else if (id == R.id.tv_female) {
      selectGender(2);
    } else if (id == R.id.tv_birth_select) {
      activity.showTimePicker();
    } else if (id == R.id.btn_complete) {
      activity.showBirthRequiredDialog();
    }
  }

  public final void selectGender(int gender) {
    activity.selectedGender = gender;
    activity.maleTextView.setSelected(gender == 1);
    activity.femaleTextView.setSelected(gender == 2);
    // Complete needs a birthday as well, which initData preselects.
    if (activity.birthSelectTextView.isSelected()) {
      activity.completeButton.setEnabled(true);
    }
  }
}
