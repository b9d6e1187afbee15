/*
 * Renders voice messages sent by the current user in the chat list. isForViewType claims records
 * with chat type 1 and message type 2. convert fills in the avatar, time, duration text and send
 * status, then sizes the voice bubble from the duration. Avatar, widths and status binding all
 * come from the ChatActivity passed in.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.helper.DateHelper;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.utils.ViewUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 语音聊天类型（我）的滴代理类
 */
public class ChatVoiceMineDelegate implements ItemViewDelegate<ChatRecordBean> {

    public final ChatActivity activity;

    public ChatVoiceMineDelegate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_voice_mine;
    }

    @Override
    public boolean isForViewType(ChatRecordBean chatRecordBean, int position) {
        return chatRecordBean.getChatType() == 1 && chatRecordBean.getMsgType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, ChatRecordBean chatRecordBean, int position) {
        // The activity's avatar wins; the record's head image URL is used only when that avatar is
        // empty.
        GlideHelper.loadImageFromUrl(StringHelper.isEmpty(ChatActivity.getAvatar(activity)) ? chatRecordBean.getHeadImageUrl() : ChatActivity.getAvatar(activity), (ImageView) holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_chat_time, DateHelper.getTime(chatRecordBean.getMsgTime(), "HH:mm"))
                .setText(R.id.tv_voice_duration, StringHelper.ls(R.string.str_voice_duration_format, chatRecordBean.getVoiceDuration()));
        // 区分各种发送状态
        ChatActivity.doBindSendStatus(activity, chatRecordBean, holder, holder.getView(R.id.ll_chat_voice));

        // 设置语音对话框的展示宽度
        if (chatRecordBean.getVoiceDuration() == 1) {
            // A 1 second clip gets the base bubble width and a 60 second clip gets half the screen
            // width; the else branch handles everything between.
            ViewUtils.setViewWidth(holder.getView(R.id.ll_chat_voice), ChatActivity.getBubbleWidth(activity));
        } else if (chatRecordBean.getVoiceDuration() == 60) {
            ViewUtils.setViewWidth(holder.getView(R.id.ll_chat_voice), ChatActivity.getHalfScreenWidth(activity));
        } else {
            View view = holder.getView(R.id.ll_chat_voice);
            // The offset is scaled by duration out of 60: a 30 second clip with an offset of 200
            // adds round(30 × 200 / 60) = 100 pixels. Durations outside 1–60 also take this path,
            // so values above 60 add more than the full offset.
            int value = Math.round(chatRecordBean.getVoiceDuration() * 1.0f * ChatActivity.getBubbleOffset(activity) / 60.0f);
            ViewUtils.setViewWidth(view, ChatActivity.getBubbleWidth(activity) + value);
        }
    }
}
