package unnamed;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.view.album.page.PhotoPreviewActivity;

public class PhotoPreviewClickListener extends AbstractNoDoubleClickListener
{
    public final ChatPhotoMineDelegate holder;
    public final ChatRecordBean bean;

    public PhotoPreviewClickListener(ChatPhotoMineDelegate chatPhotoViewHolder, ChatRecordBean chatMessageData)
    {
        this.holder = chatPhotoViewHolder;
        this.bean = chatMessageData;
    }

    @Override
    public void onNoDoubleClick(int i)
    {
        // Opens a preview of this chat photo by its URL, using the delegate's activity. The bean must
        // hold the URL when clicked.
        PhotoPreviewActivity.actionStart(holder.activity, true, this.bean.getUrl());
    }
}
