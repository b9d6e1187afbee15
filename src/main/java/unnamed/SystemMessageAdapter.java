/*
 * Fills each system message row with its title, content and creation time, and shows the bottom
 * view only on the last row.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.sy.common.mvp.model.bean.UserMessageBean;
import com.sy.message.R;
import com.sy.message.view.ui.activity.SystemMessageListActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SystemMessageAdapter extends CommonAdapter<UserMessageBean> {

    public final SystemMessageListActivity activity;

    public SystemMessageAdapter(SystemMessageListActivity activity, Context context, int layoutId, List<UserMessageBean> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, UserMessageBean message, int position) {
        holder.setText(R.id.tv_title, message.getTitle());
        holder.setText(R.id.tv_description, message.getContent());
        // The creation time is parsed with the yyyy-MM-dd HH:mm:ss pattern and printed as MM-dd
        // HH:mm, dropping the year and seconds. Both patterns use the device's default locale.
        String dateStr = TimeUtils.millis2String(TimeUtils.string2Millis(message.getCreateTime(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())),
                new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()));
        holder.setText(R.id.tv_date, dateStr);
        // The holder's adapter position is compared with the activity's message count minus one:
        // with 5 messages, only position 4 shows the bottom view.
        holder.setVisible(R.id.view_bottom, holder.getAdapterPosition() == SystemMessageListActivity.getMessages(activity).size() - 1);
    }
}
