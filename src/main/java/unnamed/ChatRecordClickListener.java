/*
 * A click handler for a chat record item. It sends a fixed greeting text message through the chat
 * activity, then sets voice playing for the clicked record.
 */
package unnamed;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;

/**
 *
 * 聊天记录点击监听.
 *
 */
public class ChatRecordClickListener extends AbstractNoDoubleClickListener {
    public final ChatEntryHolder holder;
    public final ChatRecordBean bean;
    public final int position;

    public ChatRecordClickListener(ChatEntryHolder chatEntryHolder, ChatRecordBean chatRecordBean, int position) {
        super();
        holder = chatEntryHolder;
        bean = chatRecordBean;
        this.position = position;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        // Passes type code 7 and the localized greeting string. The text is sent before the voice
        // state changes.
        ChatActivity.doSendTextMessage(holder.chatActivity, 7, StringHelper.ls(R.string.str_say_hello_to_liver_after_random_match_call));
        // The record bean and its adapter position are passed together, so both must refer to the
        // same row.
        ChatActivity.doSetVoicePlaying(holder.chatActivity,bean ,position);
    }

}
