/*
 * Keeps the Next button's enabled state in step with the account field. After each edit the field
 * is read again, and the button is enabled only when StringHelper.isEmpty finds it non-empty. The
 * two earlier callbacks stay empty because only the final text matters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sy.helper.StringHelper;
import com.sy.mine.view.ui.activity.BindEPayAccountActivity;

/**
 * Next is enabled only while an account is entered.
 */
public class EPayAccountTextWatcher implements TextWatcher {

  public final BindEPayAccountActivity activity;

  public EPayAccountTextWatcher(BindEPayAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    BindEPayAccountActivity.getNextButton(activity).setEnabled(!StringHelper.isEmpty(BindEPayAccountActivity.getAccountInput(activity)));
  }
}
