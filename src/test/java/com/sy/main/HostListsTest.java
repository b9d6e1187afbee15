package com.sy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.sy.common.account.UserInfo;

import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.fragment.DiscoverCardFragment;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** H3 discover cards, H4 host lists with the banner, H5 the nation filter, H16 a host's lists of men. */
@RunWith(AppTestRunner.class)
public class HostListsTest {

    @Test
    public void hostListsPageWithLoadMoreUnderTheBanner() throws Exception {
        List<Peer> hosts = Home.hosts("721", 12);
        MainActivity main = Flows.registerNewUser(Home.phone("722"), "secret1", 1);
        Ui.waitFor("home", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null);
        LiverListFragment popular = main.homeFragment.firstLiverFragment;
        Ui.waitFor("popular list", () -> popular.liverAdapter != null && popular.userList.size() == 10);
        Ui.waitFor("banner", () -> popular.bannerAdapter != null && popular.bannerAdapter.getRealCount() == 2);
        Ui.run(1200); // the list goes back to its top a second after the banner comes
        Ui.screenshot(main, "home-h4-popular");
        popular.liverListView.smoothScrollToPosition(popular.liverListView.getAdapter().getItemCount() - 1);
        Ui.waitFor("second page", () -> popular.userList.size() > 10);
        // New, Hot: hosts; Like: nobody followed yet
        Home.homeTab(main, 2);
        LiverListFragment rookies = main.homeFragment.secondLiverFragment;
        Ui.waitFor("new hosts", () -> rookies.userList.size() == 10);
        Home.homeTab(main, 3);
        LiverListFragment hot = main.homeFragment.thirdLiverFragment;
        Ui.waitFor("hot hosts", () -> hot.userList.size() == 10);
        Home.homeTab(main, 4);
        LiverListFragment like = (LiverListFragment) main.homeFragment.fragments.get(4);
        Ui.waitFor("like list", () -> like.liverListView.getAdapter() != null);
        Ui.idle();
        assertEquals(0, like.userList.size());
        TextView empty = like.liverListView.findViewById(R.id.tv_empty);
        assertEquals(Ui.app().getString(R.string.str_like_empty), empty.getText().toString());
    }

    @Test
    public void discoverCardsSwipeAwayAndLoadTheNextPage() throws Exception {
        Home.hosts("723", 12);
        MainActivity main = Flows.registerNewUser(Home.phone("724"), "secret1", 1);
        Ui.waitFor("home", () -> main.homeFragment != null);
        Home.homeTab(main, 0);
        DiscoverCardFragment discover = (DiscoverCardFragment) main.homeFragment.fragments.get(0);
        Ui.waitFor("cards", () -> discover.liverAdapter != null && discover.liverAdapter.getItemCount() == 10
                && discover.liverList.getVisibility() == View.VISIBLE && discover.liverList.getChildCount() > 0);
        Ui.screenshot(main, "home-h3-discover");
        UserInfo first = (UserInfo) discover.liverList.getChildAt(discover.liverList.getChildCount() - 1).getTag();
        Home.swipeTopCard(discover.liverList);
        Ui.waitFor("first card gone", () -> discover.liverAdapter.getItemCount() == 9);
        UserInfo next = (UserInfo) discover.liverList.getChildAt(discover.liverList.getChildCount() - 1).getTag();
        assertNotEquals(first.getId(), next.getId());
        for (int i = 0; i < 6; i++) {
            Home.swipeTopCard(discover.liverList);
        }
        // three cards left: the next page comes in behind them
        Ui.waitFor("next page", () -> discover.pageIndex == 2 && discover.liverAdapter.getItemCount() > 3);
    }
}
