/*
 * Draws received text rows in the chat list. It claims chat type 2 records with message type 0 or
 * 7, loads the partner's avatar, and shows the time and text within the bubble width. A
 * translation is added under a divider only when the record carries translated text.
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
 * Received text and say-hi messages (chat type 2, message type 0 or 7), with the translation
 * below a divider when one came along.
 */
public class ChatTextOtherDelegate implements ItemViewDelegate<ChatRecordBean> {

    public final ChatActivity activity;

    public ChatTextOtherDelegate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_text_other;
    }

    @Override
    public boolean isForViewType(ChatRecordBean item, int position) {
        return item.getChatType() == 2 && (item.getMsgType() == 0 || item.getMsgType() == 7);
    }

    @Override
    public void convert(ViewHolder holder, ChatRecordBean record, int position) {
        // The partner URL held by the activity takes precedence; the record's own head image is
        // used only when that URL is empty.
        GlideHelper.loadImageFromUrl(StringHelper.isEmpty(ChatActivity.getTargetUrl(activity)) ? record.getHeadImageUrl()
                : ChatActivity.getTargetUrl(activity), (ImageView) holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_chat_time, DateHelper.getTime(record.getMsgTime(), "HH:mm"));
        TextView content = holder.getView(R.id.tv_chat_content);
        content.setText(record.getMsgContent());
        content.setMaxWidth(ChatActivity.getBubbleMaxWidth(activity));
        // Both branches set the divider and translation visibility because holders are recycled.
        // Without that, a row with no translation, bound after one that had it, would still show
        // the old translated text.
        if (StringHelper.isEmpty(record.getTranslateContent())) {
            holder.setVisible(R.id.tv_chat_translate, false).setVisible(R.id.view_divider, false);
        } else {
            holder.setVisible(R.id.view_divider, true).setVisible(R.id.tv_chat_translate, true);
            TextView translation = holder.getView(R.id.tv_chat_translate);
            translation.setText(record.getTranslateContent());
            // The translation gets the same width cap as the message, so both lines wrap at the
            // same width.
            translation.setMaxWidth(ChatActivity.getBubbleMaxWidth(activity));
        }
    }
}
