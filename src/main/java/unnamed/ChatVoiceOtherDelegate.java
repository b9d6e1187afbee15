/*
 * Renders voice-message rows in the chat list. It claims items whose chat type and message type
 * are both 2, then binds the avatar, time, duration label and click handling, and sizes the bubble
 * by duration. The target avatar URL, bubble widths and voice click binding all come from the
 * owning ChatActivity.
 */
package unnamed;

import android.view.View;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.helper.DateHelper;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.utils.ViewUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ChatVoiceOtherDelegate implements ItemViewDelegate {

    public final ChatActivity activity;

    public ChatVoiceOtherDelegate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_voice_other;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        ChatRecordBean chatRecordBean = (ChatRecordBean) item;
        return chatRecordBean.getChatType() == 2
                && chatRecordBean.getMsgType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        ChatRecordBean bean = (ChatRecordBean) item;
        // The activity's target URL is used when it is set; the message's own head image URL is
        // used only when that URL is empty.
        GlideHelper.loadImageFromUrl(StringHelper.isEmpty(ChatActivity.getTargetUrl(activity)) ? bean.getHeadImageUrl() : ChatActivity.getTargetUrl(activity),
                holder.getView(R.id.iv_header));
        // The time is shown as hours and minutes on a 24-hour clock, such as 14:05.
        holder.setText(R.id.tv_chat_time, DateHelper.getTime(bean.getMsgTime(), "HH:mm"))
                .setText(R.id.tv_voice_duration, StringHelper.
                        ls(R.string.str_voice_duration_format, bean.getVoiceDuration()));
        ChatActivity.doBindVoiceClick(activity, bean, holder);
        // Bubble width grows with the voice duration, from 1 to 60 seconds.
        if (bean.getVoiceDuration() == 1) {
            // The two end points take fixed widths rather than the formula below: 1 second gets
            // the base bubble width, and 60 seconds gets half the screen width.
            ViewUtils.setViewWidth(holder.getView(R.id.ll_chat_voice), ChatActivity.getBubbleWidth(activity));
        } else if (bean.getVoiceDuration() == 60) {
            ViewUtils.setViewWidth(holder.getView(R.id.ll_chat_voice), ChatActivity.getHalfScreenWidth(activity));
        } else {
            View voiceView = holder.getView(R.id.ll_chat_voice);
            int offsetWidth = ChatActivity.getBubbleOffset(activity);
            // Linear between the end points: with an offset of 300 and a 30-second clip, 30 * 300
            // / 60 = 150 is added to the base bubble width. Durations below 1 or above 60 also go
            // through this formula.
            int w = Math.round(1f * bean.getVoiceDuration() * offsetWidth / 60) + ChatActivity.getBubbleWidth(activity);
            ViewUtils.setViewWidth(voiceView, w);
        }
    }
}
