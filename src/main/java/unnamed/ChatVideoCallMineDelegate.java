/*
 * Draws records of calls this user started in the chat list. It claims chat type 1 with message
 * type 4 and shows the user's avatar and the time. Below them it shows either the formatted call
 * length or a canceled label.
 */
package unnamed;

import android.widget.ImageView;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.helper.DateHelper;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Record of a call this side made (chat type 1, message type 4): its length, or "canceled".
 */
public class ChatVideoCallMineDelegate implements ItemViewDelegate<ChatRecordBean> {

    public final ChatActivity activity;

    public ChatVideoCallMineDelegate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_video_call_mine;
    }

    @Override
    public boolean isForViewType(ChatRecordBean item, int position) {
        return item.getChatType() == 1 && item.getMsgType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, ChatRecordBean record, int position) {
        // Same avatar rule as the other own-message rows: the activity's avatar, falling back to
        // the record's head image when that is empty.
        GlideHelper.loadImageFromUrl(StringHelper.isEmpty(ChatActivity.getAvatar(activity)) ? record.getHeadImageUrl()
                : ChatActivity.getAvatar(activity), (ImageView) holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_chat_time, DateHelper.getTime(record.getMsgTime(), "HH:mm"));
        // A duration of zero or less is shown as a canceled call. Any positive duration is
        // formatted by DateHelper.getCallDuration and placed into the duration string.
        if (record.getMCallDuration() > 0) {
            holder.setText(R.id.tv_video_call_content, StringHelper.ls(R.string.str_chat_duration_format,
                    DateHelper.getCallDuration(record.getMCallDuration())));
        } else {
            holder.setText(R.id.tv_video_call_content, StringHelper.ls(R.string.str_chat_canceled));
        }
    }
}
