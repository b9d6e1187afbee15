package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.zegochat.ui.ChatRoomActivity;

/**
 * Gift dialog of the call room: send sends the selected gift, the balance button opens recharge.
 */
public class GiftDialogListener implements OnDialogClickListener {
  public final ChatRoomActivity activity;

  public GiftDialogListener(ChatRoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirmClick() {
    // The gift and the balance are read from the dialog at click time.
    ChatRoomActivity.sendGift(activity, ChatRoomActivity.getGiftDialog(activity).getSelectGift(),
        ChatRoomActivity.getGiftDialog(activity).getUserCharge());
  }

  @Override
  public void onCancelClick() {
    // 1047 is the recharge return tag of the gift path (see sendGift).
    ChatRoomActivity.callOpenRecharge(activity, 1047);
  }
}
