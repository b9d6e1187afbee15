/*
 * Draws the user's own gift messages in the chat list as a text bubble. It claims records with
 * chat type 1 and message type 5, loads the user's avatar, and shows the time and text within the
 * activity's bubble width. It then hides the translation area and lets ChatActivity bind the send
 * status.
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
 * Own gift messages (chat type 1, message type 5): the "sent" line as a text bubble, with the send
 * status so a failed gift can be sent again.
 */
public class ChatTextMineDelegate implements ItemViewDelegate<ChatRecordBean> {

    public final ChatActivity activity;

    public ChatTextMineDelegate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_text_mine;
    }

    @Override
    public boolean isForViewType(ChatRecordBean item, int position) {
        return item.getChatType() == 1 && item.getMsgType() == 5;
    }

    @Override
    public void convert(ViewHolder holder, ChatRecordBean record, int position) {
        // The activity's avatar URL wins; the record's head image is used only when that URL is
        // empty.
        GlideHelper.loadImageFromUrl(StringHelper.isEmpty(ChatActivity.getAvatar(activity)) ? record.getHeadImageUrl()
                : ChatActivity.getAvatar(activity), (ImageView) holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_chat_time, DateHelper.getTime(record.getMsgTime(), "HH:mm"));
        TextView content = holder.getView(R.id.tv_chat_content);
        content.setText(record.getMsgContent());
        content.setMaxWidth(ChatActivity.getBubbleMaxWidth(activity));
        // Holders are recycled, so the translation line and divider are hidden on every bind
        // instead of keeping the state another row left.
        holder.setVisible(R.id.tv_chat_translate, false).setVisible(R.id.view_divider, false);
        ChatActivity.doBindSendStatus(activity, record, holder, null);
    }
}
