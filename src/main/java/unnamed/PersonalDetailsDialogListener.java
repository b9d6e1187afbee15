/*
 * Confirm and cancel handlers for the greeting dialog on the personal details screen. Confirm runs
 * its checks in order and stops at the first that applies. While the greet window has not expired,
 * it shows the already-sent notice. A missing greeting picture or greeting text shows a notice and
 * opens the greeting editor for a result. Otherwise it opens the chat with the target user's
 * details and the greeting, but only if the socket client is connected. Cancel opens the greeting
 * editor directly.
 */
package unnamed;

import com.sy.common.net.socket.netty.NettyClient;
import com.sy.helper.StringHelper;
import com.sy.listener.OnDialogClickListener;
import com.sy.main.R;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;

public class PersonalDetailsDialogListener implements OnDialogClickListener {

    public final PersonalDetailsActivity activity;

    public PersonalDetailsDialogListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        if (!PersonalDetailsActivity.isGreetWindowExpired(activity)) {
            activity.showToast(R.string.str_greeting_has_been_sent);
            return;
        }

        // The picture check tests each link of the chain for null before anything else. The later
        // getContent and getUrl calls therefore cannot hit a null greeting or bean.
        if (PersonalDetailsActivity.getUsingGreet(activity) == null || PersonalDetailsActivity.getUsingGreet(activity).getUserGreetingBean() == null ||
                StringHelper.isEmpty(PersonalDetailsActivity.getUsingGreet(activity).getUserGreetingBean().getUrl())) {
            activity.showToast(R.string.str_no_greeting_picture);
            // Every path that opens the greeting editor here uses request code 27, so each result
            // comes back under the same code.
            GreetingWordsActivity.actionStartForResult(activity, 27);
            return;
        }

        if (StringHelper.isEmpty(PersonalDetailsActivity.getUsingGreet(activity).getContent())) {
            activity.showToast(R.string.str_no_greeting_text);
            GreetingWordsActivity.actionStartForResult(activity, 27);
            return;
        }

        if (NettyClient.getInstance().isConnected()) {
            ChatActivity.actionStart(activity, PersonalDetailsActivity.getNickname(activity), PersonalDetailsActivity.getTargetId(activity),
                    PersonalDetailsActivity.getAvatarUrl(activity), PersonalDetailsActivity.getNation(activity), PersonalDetailsActivity.isTargetUserFemale(activity),
                    PersonalDetailsActivity.getUsingGreet(activity).getUserGreetingBean().getUrl(), PersonalDetailsActivity.getUsingGreet(activity).getContent());
        } else {
            // When disconnected, it starts a reconnect and shows a disconnected notice, and the
            // chat is not opened on this tap.
            NettyClient.getInstance().startConnect();
            activity.showToast(R.string.str_server_disconnect);
        }
    }

    @Override
    public void onCancelClick() {
        GreetingWordsActivity.actionStartForResult(activity, 27);
    }
}
