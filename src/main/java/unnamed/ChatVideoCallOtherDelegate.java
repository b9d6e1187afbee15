/*
 * Renders video-call records from the other party in the chat list. The delegate claims records of
 * chat type 2 with message type 4, then fills in the avatar, the message time and the call
 * outcome.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.helper.DateHelper;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 视频通话（对方）消息
 */
public class ChatVideoCallOtherDelegate implements ItemViewDelegate<ChatRecordBean> {
    public final ChatActivity activity;

    public ChatVideoCallOtherDelegate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_video_call_other;
    }

    @Override
    public boolean isForViewType(ChatRecordBean item, int position) {
        // Both codes must match; a record with message type 4 but any other chat type is not
        // claimed by this delegate.
        return item.getChatType() == 2 && item.getMsgType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, ChatRecordBean chatRecordBean, int position) {
        ImageView headIv = holder.getView(R.id.iv_header);
        // The activity's target avatar URL wins when it is set; an empty one falls back to the URL
        // stored on the record itself.
        String targetHeaderUrl = StringHelper.isEmpty(ChatActivity.getTargetUrl(activity))
                ? chatRecordBean.getHeadImageUrl() : ChatActivity.getTargetUrl(activity);
        GlideHelper.loadImageFromUrl(targetHeaderUrl, headIv);
        holder.setText(R.id.tv_chat_time, DateHelper.getTime(chatRecordBean.getMsgTime(), "HH:mm"));
        // A positive duration shows the formatted call length in a bubble capped at the activity's
        // max width; zero or a negative value shows the canceled string and icon instead.
        if (chatRecordBean.getMCallDuration() > 0) {
            TextView valueTv = (TextView) holder.getView(R.id.tv_video_call_content);
            valueTv.setMaxWidth(ChatActivity.getBubbleMaxWidth(activity));
            valueTv.setText(StringHelper.ls(R.string.str_chat_duration_format,
                    DateHelper.getCallDuration(chatRecordBean.getMCallDuration())));
            holder.setImageResource(R.id.ic_video_call_status, R.drawable.ic_chat_other_video_call_duration);
        } else {
            holder.setText(R.id.tv_video_call_content, StringHelper.ls(R.string.str_chat_canceled));
            holder.setImageResource(R.id.ic_video_call_status, R.drawable.ic_chat_other_video_call_canceled);
        }
    }
}
