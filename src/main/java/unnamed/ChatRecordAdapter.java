/*
 * Binds each chat record in a message list row: avatar, nickname, chat time, message preview,
 * country logo and unread badge. It also wires clicks on the row and the avatar. The adapter keeps
 * the owning MessageFragment and reads the current user id, the chat record helper, preview text
 * and badge binding through its static access methods. It resolves which side of each record is
 * the other user and uses that id for both the unread count and the click listeners.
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
import com.sy.message.view.ui.fragment.MessageFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChatRecordAdapter extends CommonAdapter {
    public final MessageFragment messageFragment;

    public ChatRecordAdapter(MessageFragment messageFragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.messageFragment = messageFragment;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // The list given to the constructor must hold ChatRecordBean items; any other type fails
        // this cast when the row is bound.
        ChatRecordBean recordBean = (ChatRecordBean) item;
        GlideHelper.loadImageFromUrl(recordBean.getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_header), R.drawable.ic_default_face);
        //设置对方昵称
        holder.setText(R.id.tv_title, recordBean.getNickName());
        //顯示聊天時間
        String showDate = DateHelper.getChatTime(recordBean.getMsgTime());
        holder.setText(R.id.tv_chat_date, showDate);
        //顯示消息預覽
        String messagePreview = MessageFragment.accessMessagePreview(messageFragment, recordBean);

        holder.setText(R.id.tv_message, messagePreview);
        // The logo shows only when the nation is non-empty and the lookup returns a non-zero
        // resource id; otherwise the view is hidden so a recycled row does not keep an old flag.
        if (!StringHelper.isEmpty(recordBean.getNation()) && RegionUtil.getInstance().getCountryLogo(recordBean.getNation()) != 0) {
            holder.setVisible(R.id.iv_country_logo, true);
            holder.setImageResource(R.id.iv_country_logo, RegionUtil.getInstance().getCountryLogo(recordBean.getNation()));
        } else {
            holder.setVisible(R.id.iv_country_logo, false);
        }
        //計算與對方會話未讀消息數
        long targetUserId;
        // A record may have been sent by or to the current user, so the other party is whichever
        // side is not the current user's id.
        if (recordBean.getFromUserId() == MessageFragment.accessUserId(messageFragment))
            targetUserId = recordBean.getToUserId();
        else
            targetUserId = recordBean.getFromUserId();
        // The unread count is looked up per pair of current user and other user, and that pair is
        // what gets bound to the badge.
        int messageNum = MessageFragment.accessChatRecordHelper(messageFragment).getUnClickMessageNum(MessageFragment.accessUserId(messageFragment), targetUserId);

        //顯示消息未讀數
        MessageFragment.accessBindUnReadBadge(messageFragment, messageNum, holder);

        //点击查看聊天详情
        holder.setOnClickListener(R.id.rl_message, new ChatItemClickListener(this, recordBean, targetUserId));
        //点击查看对方个人信息
        holder.setOnClickListener(R.id.iv_header, new HeaderClickListener(this, targetUserId, recordBean));

    }
}
