/*
 * Binds each ChatRecordBean in the strangers message list to a row: avatar, nickname, formatted
 * time, a preview chosen by message type, an optional country flag and an unread count. The
 * current user id and the chat record helper come from StrangersMessageListActivity. Row and
 * avatar taps go to click listeners that receive the other party's id.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.utils.RegionUtil;
import com.sy.helper.DateHelper;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.message.R;
import com.sy.message.view.ui.activity.StrangersMessageListActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class StrangersMessageAdapter extends CommonAdapter<ChatRecordBean> {

    public final StrangersMessageListActivity activity;

    public StrangersMessageAdapter(StrangersMessageListActivity activity, Context context, int layoutId, List<ChatRecordBean> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewHolder, ChatRecordBean item, int position) {
        ChatRecordBean chatRecordBean = item;
        GlideHelper.loadImageFromUrl(chatRecordBean.getHeadImageUrl(), (ImageView) viewHolder.getView(R.id.iv_header), R.drawable.ic_default_face);
        viewHolder.setText(R.id.tv_title,chatRecordBean.getNickName());
        viewHolder.setText(R.id.tv_chat_date, DateHelper.getChatTime(chatRecordBean.getMsgTime()));
        // Types 0, 6 and 7 show the raw content, while 1, 5, 2 and 4 show fixed localized labels;
        // any other type sets no text here.
        if (chatRecordBean.getMsgType() == 0||chatRecordBean.getMsgType() == 7||chatRecordBean.getMsgType() == 6) {
            // 文本类型
            viewHolder.setText(R.id.tv_message, chatRecordBean.getMsgContent());
        } else if (chatRecordBean.getMsgType() == 1) {// 图片类型
            viewHolder.setText(R.id.tv_message, StringHelper.ls(R.string.str_message_image));
        } else if (chatRecordBean.getMsgType() == 5) {
            // 礼物类型
            viewHolder.setText(R.id.tv_message, StringHelper.ls(R.string.str_message_gift));
        } else if (chatRecordBean.getMsgType() == 2) {
            // 语音通话
            viewHolder.setText(R.id.tv_message, StringHelper.ls(R.string.str_message_voice));
        } else if (chatRecordBean.getMsgType() == 4) {
            //视频通话
            viewHolder.setText(R.id.tv_message, StringHelper.ls(R.string.str_message_video_call));
        }

        // The flag shows only when the nation is non-empty and RegionUtil yields a non-zero
        // resource; otherwise it is hidden explicitly, so a reused row does not keep an old flag.
        if (!StringHelper.isEmpty(chatRecordBean.getNation())&& RegionUtil.getInstance().getCountryLogo(chatRecordBean.getNation()) != 0) {
            viewHolder.setVisible(R.id.iv_country_logo, true);
            viewHolder.setImageResource(R.id.iv_country_logo, RegionUtil.getInstance().getCountryLogo(chatRecordBean.getNation()));
        } else {
            viewHolder.setVisible(R.id.iv_country_logo, false);
        }
        // The session is the other party: with current user 10, a record from 10 to 20 and one
        // from 20 to 10 both give 20.
        final long sessionId = chatRecordBean.getFromUserId() == StrangersMessageListActivity.getUserId(activity)? chatRecordBean.getToUserId(): chatRecordBean.getFromUserId();
        // The unread count is looked up per pair of current user and session, then drawn by the
        // activity's bindMessageNum.
        int unClickMessageNum = StrangersMessageListActivity.getChatRecordHelper(activity).getUnClickMessageNum(StrangersMessageListActivity.getUserId(activity), sessionId);
        StrangersMessageListActivity.bindMessageNum(activity, unClickMessageNum, viewHolder);

        viewHolder.setOnClickListener(R.id.rl_message, new StrangerChatClickListener(this, chatRecordBean, sessionId));
        viewHolder.setOnClickListener(R.id.iv_header, new AvatarClickListener(this, sessionId, chatRecordBean));
    }
}
