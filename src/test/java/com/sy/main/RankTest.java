/*
 * Walks the rank screens opened from the main screen's rank button and checks who ranks where
 * after gifts are sent through the stub server. RankActivity holds two RankFragments, told apart
 * by their boolean rankType, and each holds child list fragments told apart by a tab number. The
 * private helpers find these fragments by scanning the fragment managers, and findFirst().get()
 * throws when the wanted fragment is not attached. The last test also opens a ranked host's own
 * profile and edits her signature there.
 */
package com.sy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sy.main.model.bean.RankVo;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.main.view.ui.activity.RankActivity;
import com.sy.main.view.ui.activity.RankHistoryActivity;
import com.sy.main.view.ui.fragment.RankFragment;
import com.sy.main.view.ui.fragment.RankGiftListFragment;
import com.sy.main.view.ui.fragment.RankStarListFragment;
import com.sy.mine.view.ui.activity.SelfIntroductionActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** The rank screens, the gift-earning history, editing one's own signature from one's profile. */
@RunWith(AppTestRunner.class)
public class RankTest {

    @Test
    public void starAndGiftRanksWithTheHostsOwnRank() throws Exception {
        try (Peer first = Peer.register(Home.phone("751"), 2); Peer fan = Peer.register(Home.phone("752"), 1)) {
            String phone = Home.phone("753");
            MainActivity main = Flows.registerNewUser(phone, "secret1", 2);
            long me = VchatServer.userIdByPhone(Flows.regionCode(), phone);
            Home.buyDiamonds(fan, 1);
            fan.connectIm();
            fan.sendGift(first.id, 5, 2);   // 2 crowns: 2000
            fan.sendGift(me, 4, 1);         // a ring: 500
            Ui.click(main, R.id.tv_rank);
            RankActivity rank = Ui.follow(RankActivity.class);
            RankStarListFragment today = starList(rank, 0);
            Ui.waitFor("today's stars", () -> today.adapter != null && contains(today.rankList, me));
            // The host with 2000 must rank above this user's 500.
            assertTrue(index(today.rankList, first.id) < index(today.rankList, me));
            Ui.waitFor("own rank", () -> today.femaleRankArea.getVisibility() == View.VISIBLE);
            // The own-rank area shows this user's 500.
            assertEquals("500", ((TextView) today.femaleRankArea.findViewById(R.id.tv_money)).getText().toString());
            // Star tabs 1 and 2 are the other periods, and first, with 2000, must appear in each.
            for (int tab = 1; tab <= 2; tab++) {
                // Switches the inner tabs of the star RankFragment, which is found with index 0.
                Home.tab(rankFragment(rank, 0).tabLayout, tab);
                RankStarListFragment period = starList(rank, tab);
                Ui.waitFor("stars of tab " + tab, () -> period.adapter != null && contains(period.rankList, first.id));
            }
            // Outer tab 1 switches to the gift rank; gift fragments are read only after that.
            Home.tab(rank.tabLayout, 1);
            RankGiftListFragment gifts = giftList(rank, 0);
            Ui.waitFor("gift earnings today", () -> gifts.adapter != null && contains(gifts.rankList, first.id));
            Ui.waitFor("own gift rank", () -> gifts.femaleRankArea.getVisibility() == View.VISIBLE);
            Ui.screenshot(rank, "home-gift-rank");
            Home.tab(rankFragment(rank, 1).tabLayout, 1);
            RankGiftListFragment week = giftList(rank, 1);
            Ui.waitFor("gift earnings this week", () -> week.adapter != null && contains(week.rankList, me));
        }
    }

    @Test
    public void giftEarningHistoryFromTheGiftRankBanner() throws Exception {
        try (Peer host = Peer.register(Home.phone("754"), 2); Peer fan = Peer.register(Home.phone("755"), 1)) {
            Home.buyDiamonds(fan, 2);
            fan.connectIm();
            fan.sendGift(host.id, 6, 1);    // a castle: 5000, ahead of the other tests' hosts
            MainActivity main = Flows.registerNewUser(Home.phone("756"), "secret1", 1);
            Ui.click(main, R.id.tv_rank);
            RankActivity rank = Ui.follow(RankActivity.class);
            Home.tab(rank.tabLayout, 1);
            RankGiftListFragment gifts = giftList(rank, 0);
            Ui.waitFor("gift rank", () -> gifts.adapter != null);
            // This viewer registered with 1 and gets no own-rank area, unlike the host in the test
            // above.
            assertEquals(View.GONE, gifts.femaleRankArea.getVisibility());
            gifts.bannerArea.performClick();
            RankHistoryActivity history = Ui.follow(RankHistoryActivity.class);
            // The top entry's name must be this host's nickname, since her 5000 puts her first.
            Ui.waitFor("today's top", () -> host.nickname.equals(history.goldName.getText().toString()));
            // The amount is shown with a grouping comma: 5000 becomes 5,000.
            assertEquals("5,000", history.goldAmount.getText().toString());
            assertTrue(history.listContainer.getChildCount() > 0);
            Ui.screenshot(history, "home-history");
        }
    }

    @Test
    public void hostEditsHerSignatureOnHerOwnProfile() throws Exception {
        try (Peer fan = Peer.register(Home.phone("757"), 1)) {
            String phone = Home.phone("758");
            MainActivity main = Flows.registerNewUser(phone, "secret1", 2);
            long me = VchatServer.userIdByPhone(Flows.regionCode(), phone);
            Home.buyDiamonds(fan, 3);
            fan.connectIm();
            fan.sendGift(me, 6, 2);         // 10000: first today
            Ui.click(main, R.id.tv_rank);
            RankActivity rank = Ui.follow(RankActivity.class);
            RankStarListFragment today = starList(rank, 0);
            Ui.waitFor("today's stars", () -> today.adapter != null && contains(today.rankList, me));
            // Index 0 is first place.
            assertEquals(0, index(today.rankList, me));
            // Takes row 2, or the last row when there are fewer than three, and clicks its
            // no1_iv_portrait view; the profile that opens must be her own, as the hidden follow
            // button below shows.
            Home.row(today.recyclerView, Math.min(2, today.rankList.size() - 1)).findViewById(R.id.no1_iv_portrait).performClick();
            PersonalDetailsActivity profile = Ui.follow(PersonalDetailsActivity.class);
            assertEquals(View.GONE, Ui.view(profile, R.id.ll_follow).getVisibility());
            // Pauses 1600 ms before the next tap, as the other tests do after a recent click.
            Ui.run(1600);
            Ui.click(profile, R.id.tv_signature);
            SelfIntroductionActivity intro = Ui.follow(SelfIntroductionActivity.class);
            Ui.type(intro, R.id.et_self_introduction, "Singing every evening");
            Ui.click(intro, R.id.tv_done);
            // Done returns to the same profile activity, whose signature then refreshes.
            Ui.follow(PersonalDetailsActivity.class);
            Ui.waitFor("signature shown", () -> "Singing every evening".equals(Ui.text(profile, R.id.tv_signature)));
            // The fan reads the host's info from the server, which confirms that the introduction
            // was saved there as well.
            assertEquals("Singing every evening",
                    ((JsonObject) fan.get("index/info", Map.of("targetId", String.valueOf(me)))).get("introduction").getAsString());
        }
    }

    /**
     * Finds the RankFragment whose rankType is true for tab 0 and false for any other tab.
     */
    private static RankFragment rankFragment(RankActivity rank, int tab) {
        return (RankFragment) rank.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RankFragment && ((RankFragment) f).rankType == (tab == 0)).findFirst().get();
    }

    /**
     * Star lists number their tabs from 1, so index 0 is tab 1. Every child of the star
     * RankFragment is cast, so all of them must be RankStarListFragment.
     */
    private static RankStarListFragment starList(RankActivity rank, int tab) {
        return (RankStarListFragment) rankFragment(rank, 0).getChildFragmentManager().getFragments().stream()
                .filter(f -> ((RankStarListFragment) f).tab == tab + 1).findFirst().get();
    }

    /**
     * Gift lists number their tabs from 4, so index 0 is tab 4 and index 1 is tab 5.
     */
    private static RankGiftListFragment giftList(RankActivity rank, int tab) {
        return (RankGiftListFragment) rankFragment(rank, 1).getChildFragmentManager().getFragments().stream()
                .filter(f -> ((RankGiftListFragment) f).tab == tab + 4).findFirst().get();
    }

    /**
     * Returns false for a list that has not loaded yet, so it can be used inside a wait.
     */
    private static boolean contains(List<RankVo> list, long id) {
        return list != null && index(list, id) >= 0;
    }

    /**
     * Returns the position of the first entry with the user id, or -1; callers compare positions,
     * where a smaller number means a higher rank.
     */
    private static int index(List<RankVo> list, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserId() == id) {
                return i;
            }
        }
        return -1;
    }
}
