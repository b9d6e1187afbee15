/*
 * Recycler view delegate that renders a chat photo row for records whose chat type and message
 * type are both 1, using the item_chat_photo_mine layout. convert fills the avatar, the HH:mm time
 * and the photo. When a photo URL exists, it attaches a PhotoPreviewClickListener bound to this
 * delegate and the record. It ends by handing the row to the activity's static send-status
 * binding.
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

public class ChatPhotoMineDelegate implements ItemViewDelegate<ChatRecordBean> {
    public final ChatActivity activity;

    public ChatPhotoMineDelegate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_photo_mine;
    }

    @Override
    public boolean isForViewType(ChatRecordBean item, int position) {
        // A record failing either check is not rendered by this delegate.
        return item.getChatType() == 1 && item.getMsgType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, ChatRecordBean chatRecordBean, int position) {

        // The activity's avatar is preferred; the record's head image URL is used only when the
        // activity avatar is empty.
        GlideHelper.loadImageFromUrl(StringHelper.isEmpty(ChatActivity.getAvatar(activity)) ? chatRecordBean.getHeadImageUrl() : ChatActivity.getAvatar(activity), (ImageView) holder.getView(R.id.iv_header));

        holder.setText(R.id.tv_chat_time, DateHelper.getTime(chatRecordBean.getMsgTime(), "HH:mm"));

        // With neither a local nor a network URL, the default drawable is shown and no click
        // listener is set on the photo.
        if (StringHelper.isEmpty(chatRecordBean.getUrl()) && StringHelper.isEmpty(chatRecordBean.getNetUrl())) {
            holder.setImageResource(R.id.iv_chat_photo, R.drawable.ic_default_chatphoto);
        } else {

            ImageView ivChatPhoto = (ImageView) holder.getView(R.id.iv_chat_photo);
            // The network URL wins when both exist; e.g. local set and network empty loads the
            // local URL, with the default drawable passed as placeholder.
            GlideHelper.loadImageFromUrl(StringHelper.isEmpty(chatRecordBean.getNetUrl()) ? chatRecordBean.getUrl() : chatRecordBean.getNetUrl(), ivChatPhoto, R.drawable.ic_default_chatphoto);
            ivChatPhoto.setOnClickListener(new PhotoPreviewClickListener(this, chatRecordBean));
        }

        // Status binding runs on both photo branches, after the content is filled.
        ChatActivity.doBindSendStatus(activity, chatRecordBean, holder, null);
    }
}
