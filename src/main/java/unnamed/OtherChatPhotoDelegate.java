/*
 * Renders chat records of chat type 2 and message type 1 in ChatActivity's list, filling in
 * avatar, time and photo. For a male user without VIP, the photo loads blurred and the lock label
 * is shown; otherwise the full photo loads and the label is hidden. Taps on the photo go to
 * ChatPhotoClickListener.
 */
package unnamed;

import android.widget.ImageView;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.helper.DateHelper;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class OtherChatPhotoDelegate implements ItemViewDelegate {

    public final ChatActivity activity;

    public OtherChatPhotoDelegate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_photo_other;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        ChatRecordBean item1 = (ChatRecordBean) item;
        // Both conditions must hold; this delegate does not render records that fail either check.
        return item1.getChatType() == 2 && item1.getMsgType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        ChatRecordBean item1 = (ChatRecordBean) item;
        // The activity's target URL is used when it is non-empty; otherwise the record's own
        // header image URL is used.
        GlideHelper.loadImageFromUrl(StringHelper.isEmpty(ChatActivity.getTargetUrl(activity)) ? item1.getHeadImageUrl() : ChatActivity.getTargetUrl(activity), holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_chat_time, DateHelper.getTime(item1.getMsgTime(), "HH:mm"));
        // With no photo URL, only the default drawable is set and no click listener is attached.
        if(StringHelper.isEmpty(item1.getUrl()))
            holder.setImageResource(R.id.iv_chat_photo, R.drawable.ic_default_chatphoto);
        else{
            ImageView chatPhoto = holder.getView(R.id.iv_chat_photo);
            if(ChatActivity.isMaleUser(activity) && !ChatActivity.getUserInfo(activity).isVip()){
                holder.setVisible(R.id.tv_vip_lock, true);
                GlideHelper.loadImageByBlurBitmap(GlobalCtxHelper.application, item1.getUrl(), chatPhoto, R.drawable.ic_default_chatphoto, 10, 1);
            }
            else{
                holder.setVisible(R.id.tv_vip_lock, false);
                GlideHelper.loadImageFromUrl(item1.getUrl(), chatPhoto, R.drawable.ic_default_chatphoto);
            }

            // A new listener is attached on every bind, so it refers to the record that this
            // recycled view currently shows.
            chatPhoto.setOnClickListener(new ChatPhotoClickListener(this, item1));
        }
    }
}
