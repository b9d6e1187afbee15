/*
 * Renders the user's own plain chat bubbles in a multi-type RecyclerView. isForViewType claims a
 * record, and convert then fills the avatar, time, text, send status and optional translation into
 * the item_chat_text_mine layout, using width and avatar data held by the hosting ChatActivity.
 */
package unnamed;

import android.view.View;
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

public class ChatRecordItemDelegate implements ItemViewDelegate<ChatRecordBean> {

    public final ChatActivity activity;

    public ChatRecordItemDelegate(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void convert(ViewHolder viewHolder, ChatRecordBean chatRecordBean, int index) {
        // The activity's avatar wins when it is non-empty. Only when it is empty does the record's
        // own headImageUrl get loaded.
        GlideHelper.loadImageFromUrl((StringHelper.isEmpty(ChatActivity.getAvatar(activity)) ? chatRecordBean.getHeadImageUrl() : ChatActivity.getAvatar(activity)), (ImageView) viewHolder.getView(R.id.iv_header));
        viewHolder.setText(R.id.tv_chat_time, DateHelper.getTime(chatRecordBean.getMsgTime(), "HH:mm"));
        TextView textView = (TextView) viewHolder.getView(R.id.tv_chat_content);
        textView.setText(chatRecordBean.getMsgContent());
        // The same maximum bubble width from the activity caps both the original text and the
        // translation.
        textView.setMaxWidth(ChatActivity.getBubbleMaxWidth(activity));
        ChatActivity.doBindSendStatus(activity, chatRecordBean, viewHolder, null);
        // A translation shows the divider and translation view, then returns early so the hiding
        // step below is skipped.
        if (!StringHelper.isEmpty(chatRecordBean.getTranslateContent())) {
            viewHolder.setVisible(R.id.view_divider, true);
            TextView textView2 = (TextView) viewHolder.getView(R.id.tv_chat_translate);
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(chatRecordBean.getTranslateContent());
            textView2.setMaxWidth(ChatActivity.getBubbleMaxWidth(activity));
            return;
        }
        // Both views are hidden explicitly, because a recycled holder may still show a translation
        // from an earlier record.
        viewHolder.setVisible(R.id.tv_chat_translate, false).setVisible(R.id.view_divider, false);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_text_mine;
    }

    @Override
    public boolean isForViewType(ChatRecordBean item, int position) {
        // For example, chatType 1 with msgType 7 matches, but chatType 1 with msgType 3 does not.
        return item.getChatType() == 1 && (item.getMsgType() == 0 || item.getMsgType() == 7);
    }
}
