/*
 * Keeps the record and row holder of one voice message and, on a tap, hands both to
 * ChatActivity.playVoice.
 */
package unnamed;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.view.ui.activity.ChatActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A tap on a received voice message plays it.
 */
public class ChatVoiceClickListener extends AbstractNoDoubleClickListener {

    public final ChatActivity activity;
    public final ChatRecordBean record;
    /**
     * Captured when the row is bound, so the record and holder stay paired as they were at that
     * bind.
     */
    public final ViewHolder holder;

    public ChatVoiceClickListener(ChatActivity activity, ChatRecordBean record, ViewHolder holder) {
        this.activity = activity;
        this.record = record;
        this.holder = holder;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        ChatActivity.playVoice(activity, record, holder);
    }
}
