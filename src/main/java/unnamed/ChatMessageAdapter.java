/*
 * Binds one chat message per row of a RecyclerView list, with CommonAdapter calling convert for
 * each position with the row's ViewHolder and JSONMessage. A message carrying a gift bean shows
 * the gift area (text, icon, count) in place of the chat text. Any other message shows the chat
 * text and, when present, a translation under a divider. Comparing the sender id with
 * ChatRoomActivity.getSelfUser's id picks the send or receive format string for gifts and the text
 * colours for chat lines.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.common.net.socket.model.JSONMessage;
import com.sy.common.view.widget.StrokeTextView;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.zegochat.R;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChatMessageAdapter extends CommonAdapter<JSONMessage> {
        /**
         * Owning activity, passed to ChatRoomActivity's static view helpers and used for colour
         * resources and the self-user lookup.
         */
        public final ChatRoomActivity activity;
        
        public ChatMessageAdapter(ChatRoomActivity activity, Context context, int layoutId, List<JSONMessage> datas) {
                super(context, layoutId, datas);
                this.activity = activity;
        }
        
        @Override
        public void convert(ViewHolder holder, JSONMessage item, int position) {
                TextView tvChatContent = holder.getView(R.id.tv_chat_content);
                LinearLayout llGift = holder.getView(R.id.ll_gift_msg_area);
                // Rows are reused, so each branch sets the visibility of both the text view and
                // the gift area instead of relying on the layout defaults.
                if (item.getGiftBean() != null) {
                        //-------------------如果有礼物发送-------------------------
                        ChatRoomActivity.goneViews(activity, new View[]{tvChatContent});
                        ChatRoomActivity.visibleViews(activity, new View[]{llGift});
                        TextView tvGiftContent = holder.getView(R.id.tv_gift_content);//礼物是谁送的，送的礼物叫什么
                        ImageView ivGiftPic = holder.getView(R.id.iv_gift_pic);
                        StrokeTextView tvGiftNum = holder.getView(R.id.tv_gift_num);
                        // The gift line wording depends on direction: the sender sees the send
                        // format, everyone else sees the receive format, and both are filled with
                        // the gift name.
                        if (item.getSenderId() == ChatRoomActivity.getSelfUser(activity).getId()) {
                                tvGiftContent.setText(StringHelper.ls(R.string.str_send_gift_format, item.getGiftBean().getName()));
                        } else {
                                tvGiftContent.setText(StringHelper.ls(R.string.str_receive_gift_format, item.getGiftBean().getName()));
                        }
                        // The icon is only loaded when a URL is present; with none, ivGiftPic is
                        // not touched.
                        if (StringHelper.isNotEmpty(item.getGiftBean().getIcon())) {
                                GlideHelper.loadImageFromUrl(item.getGiftBean().getIcon(), ivGiftPic);
                        }
                        // The count is formatted through str_gift_num_format with the value of
                        // getGiftNumeric.
                        tvGiftNum.setText(StringHelper.ls(R.string.str_gift_num_format, item.getGiftBean().getGiftNumeric()));
                } else {
                        TextView tvTranslate = holder.getView(R.id.tv_chat_content_translate);
                        //-------------------如果有文本发送-------------------------
                        ChatRoomActivity.showViews(activity, new View[]{tvChatContent});
                        ChatRoomActivity.hideViews(activity, new View[]{llGift});
                        if (StringHelper.isNotEmpty(item.getChatContent())) {
                                tvChatContent.setText(item.getChatContent());
                        }
                        // Own messages are drawn white and other messages in color_A4DDF1; the
                        // translation line below follows the same rule.
                        if (item.getSenderId() == ChatRoomActivity.getSelfUser(activity).getId()) {//自己发送的消息
                                tvChatContent.setTextColor(activity.getResources().getColor(R.color.white));
                        } else {
                                tvChatContent.setTextColor(activity.getResources().getColor(R.color.color_A4DDF1));
                        }
                        
                        // The divider and the translation view are switched together in both
                        // directions, so a recycled row does not keep the previous message's
                        // translation.
                        if (StringHelper.isNotEmpty(item.getTranslateContent())) {
                                //需要显示翻译
                                holder.setVisible(R.id.divider_line, true);
                                ChatRoomActivity.displayViews(activity, new View[]{tvTranslate});
                                tvTranslate.setText(item.getTranslateContent());
                                if (item.getSenderId() == ChatRoomActivity.getSelfUser(activity).getId()) {//自己发送的消息
                                        tvTranslate.setTextColor(activity.getResources().getColor(R.color.white));
                                } else {
                                        tvTranslate.setTextColor(activity.getResources().getColor(R.color.color_A4DDF1));
                                }
                        } else {
                                holder.setVisible(R.id.divider_line, false);
                                ChatRoomActivity.makeViewsGone(activity, new View[]{tvTranslate});
                        }
                        
                        
                }
                
        }
        
}
