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
 * For a male user, the note a host leaves after a random-match call (chat type 2, message type
 * 6): he can say hi back (once) or call her again. The canned reply to his say-hi (also type 6,
 * marked with a call duration of 1000) is a plain tip instead, see ChatSystemTipDelegate.
 */
public class ChatEntryHolder implements ItemViewDelegate<ChatRecordBean> {

    public final ChatActivity chatActivity;

    public ChatEntryHolder(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_say_hi_other;
    }

    @Override
    public boolean isForViewType(ChatRecordBean item, int position) {
        return item.getChatType() == 2 && item.getMsgType() == 6 && item.getMCallDuration() != 1000L;
    }

    @Override
    public void convert(ViewHolder holder, ChatRecordBean record, int position) {
        GlideHelper.loadImageFromUrl(StringHelper.isEmpty(ChatActivity.getTargetUrl(chatActivity)) ? record.getHeadImageUrl()
                : ChatActivity.getTargetUrl(chatActivity), (ImageView) holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_chat_time, DateHelper.getTime(record.getMsgTime(), "HH:mm"));
        holder.setText(R.id.tv_chat_content, record.getMsgContent());
        // The say-hi flag is kept in the record's voice-playing field once sent.
        holder.setVisible(R.id.tv_say_hi, !record.getMVoicePlaying());
        holder.setOnClickListener(R.id.tv_say_hi, new ChatRecordClickListener(this, record, position));
        holder.setOnClickListener(R.id.tv_call_back, new OpenChatListener(this));
    }
}
