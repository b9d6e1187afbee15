/*
 * Binds video-call labels into a list on the call-end screen: each row shows the label text,
 * reflects its selection state and gets a new click listener tied to this adapter and the label.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.sy.common.R;
import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.helper.StringHelper;
import com.sy.zegochat.ui.VideoCallEndActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VideoLabelAdapter extends CommonAdapter {

    public final VideoCallEndActivity activity;

    public VideoLabelAdapter(VideoCallEndActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewHolder, Object item, int position) {
        VideoLabelBean bean = (VideoLabelBean) item;
        TextView tag = viewHolder.getView(R.id.tv_video_label);
        // Rows are recycled, so the text is cleared explicitly when the label or its content is
        // empty, rather than keeping a previous row's text.
        if (null != bean && StringHelper.isNotEmpty(bean.getContent())) {
            tag.setText(bean.getContent());
        } else {
            tag.setText("");
        }
        tag.setSelected(bean.isSelect());
        tag.setOnClickListener(new VideoLabelClickListener(this, bean));
    }
}
