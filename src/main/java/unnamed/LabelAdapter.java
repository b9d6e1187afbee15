package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.sy.common.R;
import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.common.view.activity.VideoCallEndActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rating labels on the end-of-call screen. Tapping a label toggles its selection.
 */
public class LabelAdapter extends CommonAdapter<VideoLabelBean> {

    public final VideoCallEndActivity activity;

    public LabelAdapter(VideoCallEndActivity activity, Context context, int layoutId, List<VideoLabelBean> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, VideoLabelBean label, int position) {
        TextView labelView = holder.getView(R.id.tv_video_label);
        labelView.setText(label.getContent() == null ? "" : label.getContent());
        labelView.setSelected(label.isSelect());
        labelView.setOnClickListener(v -> {
            label.setSelect(!label.isSelect());
            v.setSelected(label.isSelect());
        });
    }
}
