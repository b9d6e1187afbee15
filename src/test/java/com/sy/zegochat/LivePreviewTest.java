/*
 * Checks the live preview on a host's profile as a male without VIP sees it. A peer host goes live
 * through the API, and her stream comes from a second simulated phone. The male opens her card
 * from the popular list. The preview must play unlocked at first, lock after the free time, and
 * send its unlock text to the VIP privileges screen.
 */
package com.sy.zegochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sy.common.view.widget.LiverPlayView;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.OtherPhoneVideo;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A male watches a live host's preview on her profile; after the free seconds it locks for VIP. */
@RunWith(AppTestRunner.class)
public class LivePreviewTest {

    @Test
    public void theProfileShowsTheLivePreviewThenLocksItForNonVip() throws Exception {
        try (Peer host = CallSteps.onlineHost(CallSteps.phone("691"))) {
            MainActivity main = CallSteps.male(CallSteps.phone("692"));
            // the host goes live on her phone
            long liveId = host.get("index/live/start", Map.of()).getAsLong();
            try (OtherPhoneVideo live = OtherPhoneVideo.live(host.id, host.nickname, liveId)) {
                CallSteps.tapCard(CallSteps.popularListWith(main, host.id), host);
                PersonalDetailsActivity profile = Ui.follow(PersonalDetailsActivity.class);
                CallSteps.grantIfAsked();
                LiverPlayView preview = Ui.view(profile, R.id.liver_play_view);
                // The preview counts as playing once the view is visible and its loading bar has
                // gone.
                Ui.waitFor("live preview playing", () -> preview.getVisibility() == View.VISIBLE
                        && preview.loadingBar.getVisibility() == View.GONE);
                assertFalse(preview.isVipLocked());
                Ui.screenshot(profile, "live-preview");
                // the free preview runs out: a male without VIP must unlock it
                Ui.advance(20_000);
                assertTrue(preview.isVipLocked());
                preview.vipUnlockText.performClick();
                VipPrivilegesDialogActivity vip = Ui.follow(VipPrivilegesDialogActivity.class);
                // The VIP screen must open on privilege index 4; -1 is only the default used when
                // the extra is absent.
                assertEquals(4, vip.getIntent().getIntExtra("EXTRA_PRIVILEGES_INDEX", -1));
            }
        }
    }
}
