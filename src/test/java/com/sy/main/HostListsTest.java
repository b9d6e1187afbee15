/*
 * Drives the home screen of a newly registered user against the stub server and checks what each
 * home tab lists. Each test seeds hosts or men through the Home and Peer helpers and registers
 * through Flows.registerNewUser. The lists fill asynchronously, so each test polls fragment fields
 * with Ui.waitFor and asserts only after the wait succeeds. Tabs are selected by index through
 * Home.homeTab and read back from main.homeFragment.fragments at the same index, so every test
 * depends on that list's order.
 */
package com.sy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.sy.common.account.UserInfo;

import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.fragment.DiscoverCardFragment;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.main.view.ui.fragment.OnlineListFragment;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** Discover cards, host lists with the banner, the nation filter, a host's lists of men. */
@RunWith(AppTestRunner.class)
public class HostListsTest {

    @Test
    public void hostListsPageWithLoadMoreUnderTheBanner() throws Exception {
        // Twelve hosts are seeded so that the first page, ten rows in the waits below, leaves more
        // to load; the scroll at the end needs that remainder to fetch a second page.
        List<Peer> hosts = Home.hosts("721", 12);
        MainActivity main = Flows.registerNewUser(Home.phone("722"), "secret1", 1);
        // The home fragment and its first list fragment are created after the activity, so both
        // must be non-null before popular is read.
        Ui.waitFor("home", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null);
        LiverListFragment popular = main.homeFragment.firstLiverFragment;
        // The first load holds exactly 10 rows, and the scroll check below uses this to recognise
        // a second page.
        Ui.waitFor("popular list", () -> popular.liverAdapter != null && popular.userList.size() == 10);
        Ui.waitFor("banner", () -> popular.bannerAdapter != null && popular.bannerAdapter.getRealCount() == 2);
        Ui.run(1200); // the list goes back to its top a second after the banner comes
        // The screenshot is taken after the pause, so it shows the list back at its top.
        Ui.screenshot(main, "home-popular");
        // Scrolls until userList grows past 10, which needs the next page of the 12 hosts to be
        // appended.
        Home.scrollToTheEnd(popular.liverListView, () -> popular.userList.size() > 10);
        // New, Hot: hosts; Like: nobody followed yet
        Home.homeTab(main, 2);
        // Each fragment is read only after its tab is selected; the rookie and hot lists also load
        // 10 rows.
        LiverListFragment rookies = main.homeFragment.secondLiverFragment;
        Ui.waitFor("new hosts", () -> rookies.userList.size() == 10);
        Home.homeTab(main, 3);
        LiverListFragment hot = main.homeFragment.thirdLiverFragment;
        Ui.waitFor("hot hosts", () -> hot.userList.size() == 10);
        Home.homeTab(main, 4);
        // The Like tab has no named field, so it is taken from fragments by the same index 4 that
        // was just selected, then cast.
        LiverListFragment like = (LiverListFragment) main.homeFragment.fragments.get(4);
        // Waits for an adapter rather than for rows, since an empty list has no row count to wait
        // on; Ui.idle then lets pending work finish before zero rows are asserted.
        Ui.waitFor("like list", () -> like.liverListView.getAdapter() != null);
        Ui.idle();
        assertEquals(0, like.userList.size());
        // The empty-state text is looked up inside the list view itself.
        TextView empty = like.liverListView.findViewById(R.id.tv_empty);
        assertEquals(Ui.app().getString(R.string.str_like_empty), empty.getText().toString());
    }

    @Test
    public void discoverCardsSwipeAwayAndLoadTheNextPage() throws Exception {
        // Twelve hosts again give ten cards on the first page and leave a second page to fetch.
        Home.hosts("723", 12);
        MainActivity main = Flows.registerNewUser(Home.phone("724"), "secret1", 1);
        Ui.waitFor("home", () -> main.homeFragment != null);
        Home.homeTab(main, 0);
        DiscoverCardFragment discover = (DiscoverCardFragment) main.homeFragment.fragments.get(0);
        // Visibility and child count are awaited as well as the adapter, because the card views
        // must be laid out before a tag can be read from them.
        Ui.waitFor("cards", () -> discover.liverAdapter != null && discover.liverAdapter.getItemCount() == 10
                && discover.liverList.getVisibility() == View.VISIBLE && discover.liverList.getChildCount() > 0);
        Ui.screenshot(main, "home-discover");
        // The top card is the last child of liverList, and its tag holds the UserInfo shown on it.
        UserInfo first = (UserInfo) discover.liverList.getChildAt(discover.liverList.getChildCount() - 1).getTag();
        Home.swipeTopCard(discover.liverList);
        // One swipe removes one card, so the count goes from 10 to 9.
        Ui.waitFor("first card gone", () -> discover.liverAdapter.getItemCount() == 9);
        UserInfo next = (UserInfo) discover.liverList.getChildAt(discover.liverList.getChildCount() - 1).getTag();
        assertNotEquals(first.getId(), next.getId());
        // Six more swipes take the count from 9 to 3.
        for (int i = 0; i < 6; i++) {
            Home.swipeTopCard(discover.liverList);
        }
        // three cards left: the next page comes in behind them
        Ui.waitFor("next page", () -> discover.pageIndex == 2 && discover.liverAdapter.getItemCount() > 3);
    }

    @Test
    public void nationFilterNarrowsTheHostList() throws Exception {
        // Three hosts, two of them set to Vietnam, so filtering should narrow the list from more
        // than two rows to exactly two.
        List<Peer> hosts = Home.hosts("725", 3);
        Home.saveProfile(hosts.get(0), "nation", "Vietnam");
        Home.saveProfile(hosts.get(1), "nation", "Vietnam");
        // Registered with 2; the VIP-gate test below registers with 1 and is sent to the VIP
        // dialog instead of this popup.
        MainActivity main = Flows.registerNewUser(Home.phone("726"), "secret1", 2);
        Ui.waitFor("home", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null);
        LiverListFragment popular = main.homeFragment.firstLiverFragment;
        // More than two rows before filtering shows that the filter has something to remove.
        Ui.waitFor("popular list", () -> popular.userList.size() > 2);
        Ui.click(main, R.id.tv_nation_filter);
        // Clicking the filter builds nationPopup and its label flow; more than two labels are
        // awaited before they are scanned.
        Ui.waitFor("nation labels", () -> popular.nationFlow != null && popular.nationFlow.getChildCount() > 2);
        assertTrue(popular.nationPopup.isShowing());
        TextView vietnam = null;
        // The scan keeps the last label whose text equals Vietnam.
        for (int i = 0; i < popular.nationFlow.getChildCount(); i++) {
            TextView label = (TextView) popular.nationFlow.getChildAt(i);
            if ("Vietnam".equals(label.getText().toString())) {
                vietnam = label;
            }
        }
        vietnam.performClick();
        // Exactly two rows, which are the two Vietnam hosts.
        Ui.waitFor("hosts of Vietnam", () -> popular.userList.size() == 2);
        for (UserInfo host : popular.userList) {
            assertEquals("Vietnam", host.getNation());
        }
        // The choice is also kept on the activity, and the filter bar stays shown.
        assertEquals("Vietnam", main.getFilterNation());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_nation_filter).getVisibility());
    }

    @Test
    public void nationFilterIsAVipPrivilegeForMen() throws Exception {
        // One host is enough, because the test checks only the gate and not the list.
        Home.hosts("727", 1);
        MainActivity main = Flows.registerNewUser(Home.phone("728"), "secret1", 1);
        Ui.waitFor("home", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null);
        Ui.waitFor("nation filter", () -> main.findViewById(R.id.tv_nation_filter).getVisibility() == View.VISIBLE);
        // A newly registered man sees the VIP mark next to the filter, and tapping the filter
        // opens the privileges dialog.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip_logo).getVisibility());
        Ui.click(main, R.id.tv_nation_filter);
        VipPrivilegesDialogActivity vip = Ui.follow(VipPrivilegesDialogActivity.class);
        // The dialog must be opened with EXTRA_PRIVILEGES_INDEX set to 1; with the -1 default, a
        // missing extra fails the assertion.
        assertEquals(1, vip.getIntent().getIntExtra("EXTRA_PRIVILEGES_INDEX", -1));
        // nationPopup stays null, which shows the popup was never built.
        assertNull(main.homeFragment.firstLiverFragment.nationPopup);
    }

    @Test
    public void hostBrowsesMenByHotNewOnlineAndFollowed() throws Exception {
        // Three men, each put in a different state: the buyer buys diamonds, the online man
        // connects to IM, and the fan follows the new host.
        try (Peer buyer = Peer.register(Home.phone("729"), 1); Peer online = Peer.register(Home.phone("730"), 1);
             Peer fan = Peer.register(Home.phone("731"), 1)) {
            Home.buyDiamonds(buyer, 1);
            online.connectIm();
            String phone = Home.phone("732");
            MainActivity main = Flows.registerNewUser(phone, "secret1", 2);
            // The follow targets the host by the id the server gave her phone, so it can only be
            // posted after she registers.
            fan.post("index/follow", Map.of("targetId", String.valueOf(VchatServer.userIdByPhone(Flows.regionCode(), phone))));
            Ui.waitFor("home", () -> main.homeFragment != null);
            // Row tab-1 holds the ids that must appear on tabs 1 to 4: the buyer on tab 1, all
            // three on tab 2, the online man on tab 3 and the follower on tab 4.
            long[][] expected = {{buyer.id}, {buyer.id, online.id, fan.id}, {online.id}, {fan.id}};
            for (int tab = 1; tab <= 4; tab++) {
                Home.homeTab(main, tab);
                OnlineListFragment men = (OnlineListFragment) main.homeFragment.fragments.get(tab);
                for (long id : expected[tab - 1]) {
                    // Each id is awaited separately, and the wait checks only that it is present,
                    // so other rows may also be there.
                    Ui.waitFor("man " + id + " on tab " + tab, () -> men.userList.stream().anyMatch(u -> u.getId() == id));
                }
                // Every row on these tabs must have gender 1, the value the three men were
                // registered with.
                assertTrue(men.userList.stream().allMatch(u -> u.getGender() == 1));
            }
            OnlineListFragment followed = (OnlineListFragment) main.homeFragment.fragments.get(4);
            // The followed tab holds only the one man who followed.
            assertEquals(1, followed.userList.size());
            Ui.run(500);
            Ui.screenshot(main, "home-followed");
        }
    }
}
