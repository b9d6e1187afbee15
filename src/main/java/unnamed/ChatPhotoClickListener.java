/*
 * Handles a tap on a photo in the chat screen, with repeated taps filtered by the base listener. A
 * male user without VIP is sent to the VIP privileges dialog, and any other user opens the photo
 * preview for the record's URL.
 */
package unnamed;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.view.album.page.PhotoPreviewActivity;

public class ChatPhotoClickListener extends AbstractNoDoubleClickListener {

    public final OtherChatPhotoDelegate host;
    public final ChatRecordBean chatRecord;

    public ChatPhotoClickListener(OtherChatPhotoDelegate host, ChatRecordBean chatRecord) {
        this.host = host;
        this.chatRecord = chatRecord;
    }

    @Override
    public void onNoDoubleClick(int id) {
        // Both checks read the chat activity's current user state, so the gate reflects that state
        // at tap time.
        if (ChatActivity.isMaleUser(host.activity) && !ChatActivity.getUserInfo(host.activity).isVip()) {
            VipPrivilegesDialogActivity.actionStart(host.activity, 3);
        } else {
            PhotoPreviewActivity.actionStart(host.activity, true, chatRecord.getUrl());
        }
    }
}
