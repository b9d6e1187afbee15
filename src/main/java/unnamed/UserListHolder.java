/*
 * Adapter over UserConsume items that binds each row in convert and attaches a per-row portrait
 * click listener built from this adapter and the item.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.UserConsume;
import com.sy.mine.view.ui.activity.EarningDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rows of my income records: the paying user (tap the portrait for the profile), the kind, the
 * amount earned and when.
 */
public class UserListHolder extends CommonAdapter<UserConsume> {

  public final EarningDetailActivity activity;
  public final Activity context;

  public UserListHolder(EarningDetailActivity activity, Context context, int layoutId, List<UserConsume> data) {
    super(context, layoutId, data);
    this.activity = activity;
    // The context field is set from the activity argument, not from the context parameter, which
    // only goes to the superclass.
    this.context = activity;
  }

  @Override
  public void convert(ViewHolder holder, UserConsume consume, int position) {
    GlideHelper.loadImageFromUrl(consume.getAvatar(), holder.getView(R.id.iv_portrait), R.drawable.ic_default_face);
    // An empty nickname shows as ""; type 1 picks the gift label and any other type, e.g. 2, the
    // video-call label; the parsed amount gets a leading plus, e.g. +10.
    holder.setText(R.id.tv_nickname, StringHelper.isEmpty(consume.getNickname()) ? "" : consume.getNickname())
        .setText(R.id.tv_type, StringHelper.ls(consume.getType() == 1 ? R.string.str_gift : R.string.str_video_call))
        .setText(R.id.tv_amount, "+" + StringHelper.parseValue(consume.getAmount()))
        .setText(R.id.tv_time, consume.getCreateTime());
    holder.setOnClickListener(R.id.iv_portrait, new UserConsumeClickListener(this, consume));
  }
}
