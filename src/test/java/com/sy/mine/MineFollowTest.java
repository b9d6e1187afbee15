/*
 * Tests the two follow lists opened from the counts on the mine tab. In the first, another
 * registered user follows me over HTTP, and the followers screen must list that user and open
 * their profile. In the second, my own session follows two users before the tab opens. The newer
 * follow is then removed by swipe, and the list, the server's likeList and the header count must
 * all reflect it.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.mine.view.ui.activity.FollowersActivity;
import com.sy.mine.view.ui.activity.FollowingActivity;
import com.sy.mine.view.ui.fragment.MineFragment;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

/** My followers and whom I follow (unfollow by swipe). */
@RunWith(AppTestRunner.class)
public class MineFollowTest {

    /** The followers count opens the list of users following me; a portrait opens the profile. */
    @Test
    public void followersListShowsWhoFollowsMe() throws Exception {
        Peer fan = Peer.register(MineSteps.phone("81"), 2);
        MineFragment mine = MineSteps.openMine(MineSteps.phone("82"), 1);
        // The fan follows me by my id through the API, before the followers screen is opened, so
        // the list loads with exactly one entry.
        fan.post("index/follow", Map.of("targetId", String.valueOf(MineSteps.myId())));

        mine.followersLayout.performClick();
        FollowersActivity followers = Ui.follow(FollowersActivity.class);
        Ui.waitFor("followers listed", () -> followers.followers.size() == 1);
        // Waits for layout, so the row's view holder exists before its views are read.
        Ui.idle();
        assertEquals(fan.id, followers.followers.get(0).getId());
        View row = followers.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(fan.nickname, ((TextView) row.findViewById(R.id.tv_following_name)).getText().toString());
        Ui.screenshot(followers, "mine-followers");
        row.findViewById(R.id.iv_portrait).performClick();
        PersonalDetailsActivity details = Ui.follow(PersonalDetailsActivity.class);
        // The portrait passes the fan's id as EXTRA_TARGET_ID; the default 0 would make the check
        // fail if the extra were missing.
        assertEquals(fan.id, details.getIntent().getLongExtra("EXTRA_TARGET_ID", 0));
    }

    /** The following count opens whom I follow; swiping a row and tapping delete unfollows. */
    @Test
    public void followingListUnfollowsBySwipe() throws Exception {
        Peer first = Peer.register(MineSteps.phone("83"), 2);
        // Uses the same prefix as the first peer; phone() still gives a different number because
        // its counter increases on every call.
        Peer second = Peer.register(MineSteps.phone("83"), 2);
        // Registers without opening the tab, so both follows exist before the mine tab first loads
        // and shows a count of 2.
        MainActivity main = Flows.registerNewUser(MineSteps.phone("84"), "secret1", 1);
        String token = MineSteps.myToken();
        MineSteps.call(token, "index/follow", "targetId", String.valueOf(first.id));
        MineSteps.call(token, "index/follow", "targetId", String.valueOf(second.id));
        MineFragment mine = MineSteps.openMineTab(main);
        Ui.waitFor("following count", () -> "2".equals(mine.followingNumText.getText().toString()));

        mine.followingLayout.performClick();
        FollowingActivity following = Ui.follow(FollowingActivity.class);
        Ui.waitFor("following listed", () -> following.followers.size() == 2);
        // The list is newest first, so the user followed second is at row 0 and is the one the
        // swipe removes.
        assertEquals(second.id, following.followers.get(0).getId()); // newest first
        MineSteps.swipeAndTapMenu(following.recyclerView, 0);
        Ui.waitFor("row removed", () -> following.followers.size() == 1);
        assertEquals(first.id, following.followers.get(0).getId());
        JsonArray held = MineSteps.call(token, "mine/user/list").getAsJsonObject().getAsJsonArray("likeList");
        assertEquals(1, held.size());
        assertEquals(first.id, held.get(0).getAsLong());

        MineSteps.back(MainActivity.class);
        Ui.waitFor("following count", () -> "1".equals(mine.followingNumText.getText().toString()));
    }
}
