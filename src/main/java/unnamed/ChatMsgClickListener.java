/*
 * Handles debounced clicks on a chat message row: a tap on the failed-send icon retries delivery
 * of the bound record, and a tap on the voice container plays its audio. A retry first swaps the
 * failure icon for a progress bar and marks the record as sending. It then routes by message type
 * through ChatActivity's static helpers. Text goes through a digit check and, when a country is
 * set and no translation is stored, a translation step.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sy.common.db.bean.ChatRecordBean;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.net.observer.NetworkUtils;
import com.sy.utils.KLog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ChatMsgClickListener extends AbstractNoDoubleClickListener {
    public final ChatActivity activity;
    public final ImageView statusIcon;
    public final ProgressBar progressBar;
    public final ChatRecordBean bean;
    public final ViewHolder holder;

    public ChatMsgClickListener(ChatActivity chatActivity, ImageView imageView, ProgressBar progressBar, ChatRecordBean chatRecordBean, ViewHolder viewHolder) {
        this.activity = chatActivity;
        this.statusIcon = imageView;
        this.progressBar = progressBar;
        this.bean = chatRecordBean;
        this.holder = viewHolder;
    }

    @Override
    public void onNoDoubleClick(int i) {
        if (i == R.id.iv_send_failed) {
            // Retry is refused while the peer is blacklisted; the views and the status are left
            // untouched, so the failure icon stays shown.
            if (ChatActivity.isInBlacklist(activity)) {
                KLog.a(5, "ChatPage", "The user has been moved to blacklist by you");
                return;
            }
            ChatActivity.hideViews(activity, new View[]{this.statusIcon});
            ChatActivity.showViews(activity, new View[]{this.progressBar});
            // Status 1 is set before any send so the record matches the progress bar now shown.
            this.bean.setMSendStatus(1);
            // Types 0 and 7 take the text path. Type 5 resends a gift, and types 1 and 2 are
            // sent again (upload first when only a local file exists).
            if (this.bean.getMsgType() != 0 && this.bean.getMsgType() != 7) {
                if (this.bean.getMsgType() == 5) {
                    ChatActivity.doSendGiftMessage(activity, this.bean.getRequestId(), this.bean.getGiftId(),
                            this.bean.getGiftAmount(), this.bean.getGiftName(), this.bean.getUrl(),
                            this.bean.getMsgTime());
                } else if (this.bean.getMsgType() == 1 || this.bean.getMsgType() == 2) {
                    ChatActivity.doResendMessage(activity, this.bean);
                }
            } else {
                // Text with more than four digits is not sent: the icon and progress bar are
                // swapped back, and status 2 goes with the restored failure icon.
                if (StringHelper.isMoreThan4Number(this.bean.getMsgContent())) {
                    KLog.a(5, "ChatPage", "Contains more than four digits");
                    ChatActivity.showViews(activity, new View[]{this.statusIcon});
                    ChatActivity.hideViews(activity, new View[]{this.progressBar});
                    this.bean.setMSendStatus(2);
                    return;
                }
                // All three must hold to take the translation path: a country short name is known,
                // no translated text is stored yet, and the network is up; otherwise the stored
                // content and translation are sent directly.
                if (!StringHelper.isEmpty(ChatActivity.getCountrySimpleName(activity)) && StringHelper.isEmpty(this.bean.getTranslateContent()) && NetworkUtils.isConnected()) {
                    KLog.a(2, "ChatPage", "Retry send msg after failed");
                    // Type 7 skips the translate request and sends at once with the stored, still
                    // empty translation; type 0 asks the presenter to translate into the country
                    // given by its short name.
                    if (this.bean.getMsgType() == 7) {
                        ChatActivity.doSendCheckedMessage(activity, 7, this.bean.getRequestId(), this.bean.getMsgContent(),
                                this.bean.getTranslateContent(), this.bean.getMsgTime());
                    } else {
                        ChatActivity.getMessagePresenter(activity).translateText(this.bean.getRequestId(),
                                this.bean.getMsgTime(), this.bean.getMsgContent(),
                                ChatActivity.getCountrySimpleName(activity));
                    }
                } else {
                    ChatActivity.doSendCheckedMessage(activity, this.bean.getMsgType(), this.bean.getRequestId(),
                            this.bean.getMsgContent(), this.bean.getTranslateContent(), this.bean.getMsgTime());
                }
            }
        } else if (i == R.id.ll_chat_voice) {
            ChatActivity.playVoice(activity, this.bean, this.holder);
        }
    }

}
