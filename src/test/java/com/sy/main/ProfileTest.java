/*
 * Opens a host's profile from the popular list as a newly registered man and checks what it shows
 * and what its follow and more-menu actions change on the stub server. Server state is seeded
 * through Peer calls before the profile opens. Where possible, results are checked both on the
 * screen and through the server: followers reads the host's followers page as raw JSON, and
 * assertRefused expects a refusal code inside an IllegalStateException.
 */
package com.sy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.FlowLayout;
import com.google.gson.JsonElement;
import com.sy.common.view.dialog.MoreDetailsDialog;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** A user's profile, follow and unfollow, block, unblock and report. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    @Test
    public void hostProfileShowsAlbumGiftsLabelsLevelAndPrice() throws Exception {
        try (Peer host = Peer.register(Home.phone("741"), 2); Peer fan = Peer.register(Home.phone("742"), 1)) {
            host.connectIm();
            fan.connectIm();
            String root = System.getProperty("vchat.server.url");
            // Two album images, so the album shows exactly two items.
            host.post("mine/gallery/add", Map.of("url", root + "static/album-" + host.id + "-1.png"));
            host.post("mine/gallery/add", Map.of("url", root + "static/album-" + host.id + "-2.png"));
            Home.buyDiamonds(fan, 1);
            // A single gift send from the fan gives the gift list one row.
            fan.sendGift(host.id, 3, 2);
            // The Beautiful rating from this call becomes the host's only label.
            Home.callAndRate(fan, host, "Beautiful");
            MainActivity main = Flows.registerNewUser(Home.phone("743"), "secret1", 1);
            PersonalDetailsActivity profile = Home.openFromPopular(main, host.id);
            RecyclerView album = Ui.view(profile, R.id.rv_album);
            Ui.waitFor("album", () -> album.getAdapter() != null && album.getAdapter().getItemCount() == 2);
            assertEquals(host.nickname, Ui.text(profile, R.id.tv_nickname));
            assertEquals("60", Ui.text(profile, R.id.tv_call_fee));
            RecyclerView gifts = Ui.view(profile, R.id.rv_gift);
            assertEquals(1, gifts.getAdapter().getItemCount());
            FlowLayout labels = Ui.view(profile, R.id.flow_label);
            assertEquals(1, labels.getChildCount());
            assertTrue(((TextView) labels.getChildAt(0)).getText().toString().contains("Beautiful"));
            assertEquals(View.VISIBLE, Ui.view(profile, R.id.iv_level).getVisibility());
            assertEquals(View.VISIBLE, Ui.view(profile, R.id.ll_video_call).getVisibility());
            Ui.screenshot(profile, "home-profile");
        }
    }

    @Test
    public void followAndUnfollowFromTheProfile() throws Exception {
        try (Peer host = Peer.register(Home.phone("744"), 2)) {
            host.connectIm();
            String phone = Home.phone("745");
            MainActivity main = Flows.registerNewUser(phone, "secret1", 1);
            long me = VchatServer.userIdByPhone(Flows.regionCode(), phone);
            PersonalDetailsActivity profile = Home.openFromPopular(main, host.id);
            View follow = Ui.view(profile, R.id.ll_follow);
            // The profile is ready when the gift list is hidden, since this host has received no
            // gifts, and follow is not yet selected.
            Ui.waitFor("profile", () -> Ui.<RecyclerView>view(profile, R.id.rv_gift).getVisibility() == View.GONE
                    && !follow.isSelected());
            Ui.click(profile, R.id.ll_follow);
            Ui.waitFor("followed", follow::isSelected);
            // The server's followers JSON must now hold this user's id; the match looks for the id
            // field as Gson writes it.
            assertTrue(followers(host).contains("\"id\":" + me));
            // she is now in the Like list, and her profile from there shows her followed
            Ui.click(profile, R.id.iv_details_back);
            // Going back from the profile returns to the same MainActivity.
            Ui.follow(MainActivity.class);
            Home.homeTab(main, 4);
            LiverListFragment like = (LiverListFragment) main.homeFragment.fragments.get(4);
            // Waits for exactly one row, the host just followed; null is checked because the list
            // may not exist before the tab loads.
            Ui.waitFor("the host in Like", () -> like.userList != null && like.userList.size() == 1
                    && like.userList.get(0).getId() == host.id);
            // Opening the host again from Like creates a new profile activity, whose follow state
            // must show as followed.
            Home.row(like.liverListView, 0).performClick();
            PersonalDetailsActivity again = Ui.follow(PersonalDetailsActivity.class);
            View followAgain = Ui.view(again, R.id.ll_follow);
            Ui.waitFor("shown as followed", followAgain::isSelected);
            Ui.click(again, R.id.ll_follow);
            Ui.waitFor("unfollowed", () -> !followAgain.isSelected());
            // After the unfollow, the id is gone from the followers page.
            assertFalse(followers(host).contains("\"id\":" + me));
        }
    }

    @Test
    public void blockReportAndUnblockFromTheMoreMenu() throws Exception {
        try (Peer host = Peer.register(Home.phone("746"), 2)) {
            host.connectIm();
            String phone = Home.phone("747");
            MainActivity main = Flows.registerNewUser(phone, "secret1", 1);
            // Kept as a string because it goes into the request map.
            String me = String.valueOf(VchatServer.userIdByPhone(Flows.regionCode(), phone));
            PersonalDetailsActivity profile = Home.openFromPopular(main, host.id);
            Ui.click(profile, R.id.iv_details_more);
            Ui.waitFor("more menu", () -> Ui.dialog() instanceof MoreDetailsDialog && Ui.dialog().isShowing());
            assertEquals(Ui.app().getString(R.string.str_move_black_list),
                    ((TextView) Ui.dialog().findViewById(R.id.tv_add_blacklist)).getText().toString());
            Ui.clickInDialog(R.id.tv_add_blacklist);
            Ui.waitFor("blocked", () -> Ui.app().getString(R.string.str_move_black_list_success).equals(Home.toast()));
            // A host whom this user has blocked cannot follow them: the server refuses with 2006
            // in the message.
            assertRefused(() -> host.post("index/follow", Map.of("targetId", me)), "2006");
            // report: the reasons list, then one reason
            Ui.run(1600); // a second tap within 1.5 s does not count
            Ui.click(profile, R.id.iv_details_more);
            Ui.waitFor("more menu again", () -> Ui.dialog() instanceof MoreDetailsDialog && Ui.dialog().isShowing());
            // The same menu entry now offers to unblock.
            assertEquals(Ui.app().getString(R.string.str_remove_black_list),
                    ((TextView) Ui.dialog().findViewById(R.id.tv_add_blacklist)).getText().toString());
            Ui.clickInDialog(R.id.tv_report);
            RecyclerView reasons = Ui.dialog().findViewById(R.id.rv_list);
            // Five reasons must be loaded, and row 1 laid out, before row 1 can be clicked.
            Ui.waitFor("the five reasons", () -> reasons.getAdapter().getItemCount() == 5 && reasons.findViewHolderForAdapterPosition(1) != null);
            reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
            Ui.waitFor("reported", () -> Ui.app().getString(R.string.str_success).equals(Home.toast()));
            // unblock
            Ui.run(1600);
            Ui.click(profile, R.id.iv_details_more);
            Ui.waitFor("more menu once more", () -> Ui.dialog() instanceof MoreDetailsDialog && Ui.dialog().isShowing());
            Ui.clickInDialog(R.id.tv_add_blacklist);
            Ui.waitFor("unblocked", () -> Ui.app().getString(R.string.str_remove_black_list_success).equals(Home.toast()));
            // After the unblock, the host's follow goes through; a refusal would throw and fail
            // the test.
            host.post("index/follow", Map.of("targetId", me));
        }
    }

    /**
     * Returns the raw JSON of the host's followers page so that callers can search it for an id.
     */
    private static String followers(Peer host) {
        JsonElement page = host.get("mine/follow/followers", Map.of());
        return page.toString();
    }

    /**
     * Passes only if the call throws an IllegalStateException whose message contains code. A call
     * that returns normally fails with an AssertionError, and other exceptions propagate.
     */
    private static void assertRefused(Runnable call, String code) {
        try {
            call.run();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(code));
            return;
        }
        throw new AssertionError("the server did not refuse");
    }
}
