/*
 * Click listener that ignores repeated clicks, as its base class name says, and passes its stored
 * user info to the adapter's click listener.
 */
package unnamed;

import com.sy.common.account.UserInfo;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.adapter.CardLiverAdapter;

public class LiverCardClickListener extends AbstractNoDoubleClickListener {
    public final CardLiverAdapter adapter;
    public final UserInfo userInfo;

    public LiverCardClickListener(CardLiverAdapter cardLiverAdapter, UserInfo userInfo) {
        this.adapter = cardLiverAdapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onNoDoubleClick(int i) {
        this.adapter.clickListener.invoke(this.userInfo);
    }
}
