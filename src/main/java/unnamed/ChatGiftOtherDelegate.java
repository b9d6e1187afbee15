/*
 * Renders chat records as gift items in a multi-type list. The adapter asks isForViewType whether
 * this delegate owns a record and inflates item_chat_gift_other for matches. It then calls convert
 * to fill in the avatar, the time, the message text and the gift image.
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

public class ChatGiftOtherDelegate implements ItemViewDelegate<ChatRecordBean> {
    public final ChatActivity activity;

    public ChatGiftOtherDelegate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_gift_other;
    }

    @Override
    public boolean isForViewType(ChatRecordBean item, int position) {
        ChatRecordBean chatRecordBean = item;
        // Only records with chat type 2 and message type 5 use this layout.
        return chatRecordBean.getChatType() == 2 && chatRecordBean.getMsgType() == 5;
    }

    @Override
    public void convert(ViewHolder holder, ChatRecordBean chatRecordBean, int position) {
        ChatRecordBean item = chatRecordBean;
        // The avatar uses the activity's target URL and falls back to the record's own head image
        // URL only when that target URL is empty.
        GlideHelper.loadImageFromUrl(StringHelper.isEmpty(ChatActivity.getTargetUrl(activity)) ? item.getHeadImageUrl() : ChatActivity.getTargetUrl(activity), (ImageView) holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_chat_time, DateHelper.getTime(item.getMsgTime(), "HH:mm"));
        holder.setText(R.id.tv_gift_num, item.getMsgContent());
        // An empty gift URL shows the default chat photo directly. Otherwise the URL is loaded,
        // with the same drawable passed along as the third argument.
        if (StringHelper.isEmpty(item.getUrl())) {
            holder.setImageResource(R.id.iv_gift_photo, R.drawable.ic_default_chatphoto);
        } else {
            GlideHelper.loadImageFromUrl(item.getUrl(), (ImageView) holder.getView(R.id.iv_gift_photo), R.drawable.ic_default_chatphoto);
        }
    }
}
