/*
 * Binds each consumption record to one list row through the adapter's convert hook: the avatar
 * image, the nickname, a label chosen from the record type, the amount shown as spent, and the
 * creation time.
 */
package unnamed;

import android.content.Context;

import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.UserConsume;
import com.sy.mine.view.ui.activity.ConsumeDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rows of my consumption records: the other user, what was paid for, the diamonds spent and when.
 */
public class ConsumeListAdapter extends CommonAdapter<UserConsume> {

  public final ConsumeDetailActivity activity;

  public ConsumeListAdapter(ConsumeDetailActivity activity, Context context, int layoutId, List<UserConsume> data) {
    super(context, layoutId, data);
    this.activity = activity;
  }

  @Override
  public void convert(ViewHolder holder, UserConsume consume, int position) {
    GlideHelper.loadImageFromUrl(consume.getAvatar(), holder.getView(R.id.iv_portrait), R.drawable.ic_default_face);
    // A null or empty nickname becomes an empty string. Type 1 is labelled as a gift and every
    // other type as a video call. A minus sign is put before the parsed amount, so 50 reads -50.
    holder.setText(R.id.tv_nickname, StringHelper.isEmpty(consume.getNickname()) ? "" : consume.getNickname())
        .setText(R.id.tv_type, StringHelper.ls(consume.getType() == 1 ? R.string.str_gift : R.string.str_video_call))
        .setText(R.id.tv_amount, "-" + StringHelper.parseValue(consume.getAmount()))
        .setText(R.id.tv_time, consume.getCreateTime());
  }
}
