package unnamed;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.helper.StringHelper;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Centred notices: the empty footer row (chat type 0) that keeps the list scrolled to the end,
 * and say-hi notes (message type 6) that are not offered as say-hi entries: the canned reply to a
 * say-hi, and any such note in a female user's chat.
 */
public class ChatSystemTipDelegate implements ItemViewDelegate<ChatRecordBean> {

    public final ChatActivity activity;

    public ChatSystemTipDelegate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_system_tip;
    }

    @Override
    public boolean isForViewType(ChatRecordBean item, int position) {
        return item.getChatType() == 0 || (item.getMsgType() == 6
                && (item.getMCallDuration() == 1000L || !ChatActivity.isMaleUser(activity)));
    }

    @Override
    public void convert(ViewHolder holder, ChatRecordBean record, int position) {
        boolean hasTip = record.getChatType() != 0 && !StringHelper.isEmpty(record.getMsgContent());
        holder.setVisible(R.id.tv_system_tip, hasTip);
        if (hasTip) {
            holder.setText(R.id.tv_system_tip, record.getMsgContent());
        }
    }
}
