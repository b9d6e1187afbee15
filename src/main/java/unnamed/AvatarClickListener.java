package unnamed;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;

/**
 * The avatar of a conversation row opens the other participant's profile.
 */
public class AvatarClickListener extends AbstractNoDoubleClickListener {

    public final StrangersMessageAdapter adapter;
    public final long targetUserId;
    public final ChatRecordBean record;

    public AvatarClickListener(StrangersMessageAdapter adapter, long targetUserId, ChatRecordBean record) {
        this.adapter = adapter;
        this.targetUserId = targetUserId;
        this.record = record;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        PersonalDetailsActivity.actionStart(adapter.activity, targetUserId, record.getHeadImageUrl(), record.getNickName());
    }
}
