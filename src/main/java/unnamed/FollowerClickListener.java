/*
 * Click handler for one follower entry that ignores the clicked id and opens the personal details
 * screen with the bean's id, avatar, nickname and gender, using the host's context.
 */
package unnamed;

import com.sy.common.utils.IntentUtils;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.model.bean.FollowerBean;

public class FollowerClickListener extends AbstractNoDoubleClickListener {

    public final FollowerHost host;
    public final FollowerBean bean;

    public FollowerClickListener(FollowerHost host, FollowerBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public void onNoDoubleClick(int id) {
        IntentUtils.startPersonalDetailsActivity(host.context, bean.getId(), bean.getAvatar(), bean.getNickname(), bean.getGender());
    }
}
