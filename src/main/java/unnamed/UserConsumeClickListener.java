/*
 * Opens the personal details page of the user behind a consumption record on a debounced click,
 * passing the record's id, avatar and nickname, the holder's context and 0.
 */
package unnamed;

import com.sy.common.utils.IntentUtils;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.model.bean.UserConsume;

public class UserConsumeClickListener extends AbstractNoDoubleClickListener {

    public final UserListHolder owner;
    public final UserConsume consume;

    public UserConsumeClickListener(UserListHolder holder, UserConsume consume) {
        this.owner = holder;
        this.consume = consume;
    }

    @Override
    public void onNoDoubleClick(int i) {
        IntentUtils.startPersonalDetailsActivity(owner.context, consume.getUserId(),
                consume.getAvatar(), consume.getNickname(), 0);
    }
}
