/*
 * Dialog callbacks for a ChatActivity. Cancel opens recharge, and confirm sends the gift selected
 * in the activity's gift dialog together with that dialog's user charge value.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.message.view.ui.activity.ChatActivity;

public class ChatGiftDialogListener implements OnDialogClickListener {

    public final ChatActivity activity;

    public ChatGiftDialogListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
        ChatActivity.doOpenRecharge(activity);
    }

    @Override
    public void onConfirmClick() {
        // The selection and the charge are both read when confirm is clicked, not when the
        // listener is built.
        ChatActivity.doSendGift(activity, ChatActivity.getGiftSentDialog(activity).getSelectGift(),
                ChatActivity.getGiftSentDialog(activity).getUserCharge());
    }
}
