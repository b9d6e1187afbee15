package unnamed;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.view.ui.activity.ChatActivity;

/**
 * A conversation row opens the chat with the other participant. Partners are of the other gender,
 * so a male user's partner is a host (detailsGender true).
 */
public class StrangerChatClickListener extends AbstractNoDoubleClickListener {

    public final StrangersMessageAdapter adapter;
    public final ChatRecordBean record;
    public final long targetUserId;

    public StrangerChatClickListener(StrangersMessageAdapter adapter, ChatRecordBean record, long targetUserId) {
        this.adapter = adapter;
        this.record = record;
        this.targetUserId = targetUserId;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        ChatActivity.actionStart(adapter.activity, record.getNickName(), targetUserId,
                record.getHeadImageUrl(), record.getNation(), adapter.activity.isMale);
    }
}
