/*
 * Dialog callback for the reset-password screen. Confirming finishes the activity; cancelling has
 * no effect here, and the activity stays open.
 */
package unnamed;

import com.sy.account.view.ui.activity.ResetPasswordActivity;
import com.sy.listener.OnDialogClickListener;

public class ResetPasswordDialogListener implements OnDialogClickListener
{
    public final ResetPasswordActivity activity;

    public ResetPasswordDialogListener(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick()
    {
        this.activity.finish();
    }

    @Override
    public void onCancelClick()
    {

    }
}
