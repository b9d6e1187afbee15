/*
 * Tests the user's own album grid on the mine tab. One photo is seeded through the API. The grid's
 * position 0 is the add tile, so galleryList counts it along with the photos. A photo is then
 * added through the picker's camera cell, with the camera intent answered by writing a JPEG to its
 * EXTRA_OUTPUT; one photo is opened in the preview and one is deleted. Each count is checked
 * against the server's "mine/gallery/list", which holds the photos only.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.fragment.MineGalleryMenuFragment;
import com.sy.permission.AcpActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Ui;
import com.sy.view.album.page.PhotoChooseActivity;
import com.sy.view.album.page.PhotoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The own album on the mine tab: list, add, delete. */
@RunWith(AppTestRunner.class)
public class MineGalleryTest {

    @Test
    public void albumListsAddsAndDeletesPhotos() throws Exception {
        // The media index must exist before the picker queries it and before the capture writes
        // through the content resolver.
        MineMediaStore media = MineMediaStore.install();
        MainActivity main = Flows.registerNewUser(MineSteps.phone("76"), "secret1", 2);
        String token = MineSteps.myToken();
        // The url the server stores is returned and kept, so the grid entry can be compared with
        // it exactly.
        String earlier = MineSteps.call(token, "mine/gallery/add", "url", "http://127.0.0.1/earlier.png")
                .getAsJsonObject().get("url").getAsString();

        MineGalleryMenuFragment album = MineSteps.openMineTab(main).galleryFragment;
        // Two entries: the add tile and the seeded photo at index 1.
        Ui.waitFor("album listed", () -> album.galleryList.size() == 2);
        assertEquals(earlier, album.galleryList.get(1).getUrl());
        RecyclerView grid = album.recyclerView;
        Ui.idle();

        // add: the add tile asks with the guide, then the picker; its camera cell takes a photo, which is
        // uploaded and added
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        Ui.idle();
        // The add tile first shows a guide dialog; its select-photo button opens the picker.
        Ui.clickInDialog(R.id.tv_select_photo);
        PhotoChooseActivity chooser = Ui.follow(PhotoChooseActivity.class);
        Ui.idle();
        // Position 0 in the picker is the camera cell, not a photo.
        chooser.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Ui.idle();
        // A permission screen appears only when permissions still need granting, so it is handled
        // only when it is on top.
        if (Ui.top() instanceof AcpActivity) {
            Flows.grantRequestedPermissions(Ui.top());
        }
        // The capture request is the most recent intent sent to another app.
        Intent capture = Ui.externalIntents().get(Ui.externalIntents().size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        media.capture(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Color.BLUE);
        Ui.returnFromExternal(Activity.RESULT_OK, null);
        Ui.follow(MainActivity.class);
        // Three entries now: the add tile and two photos.
        Ui.waitFor("photo added", () -> album.galleryList.size() == 3);
        JsonArray held = MineSteps.call(token, "mine/gallery/list").getAsJsonArray();
        // The server list has no add tile, so two photos; the new upload is second and has a
        // /files/ url with an IMG_ jpg name.
        assertEquals(2, held.size());
        assertTrue(held.get(1).getAsJsonObject().get("url").getAsString().matches(".*/files/.*IMG_.*\\.jpg"));
        Ui.idle();
        Ui.screenshot(main, "mine-album");

        // a photo opens the preview
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_photo).performClick();
        Ui.follow(PhotoPreviewActivity.class);
        MineSteps.back(MainActivity.class);

        // delete: the mark asks, confirm removes it here and on the server
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        // Confirms the delete dialog opened by the photo's delete mark.
        Ui.clickInDialog(R.id.btn_confirm);
        Ui.waitFor("photo deleted", () -> album.galleryList.size() == 2);
        held = MineSteps.call(token, "mine/gallery/list").getAsJsonArray();
        // One photo is left on the server, and its url must contain /files/.
        assertEquals(1, held.size());
        assertTrue(held.get(0).getAsJsonObject().get("url").getAsString().contains("/files/"));
    }
}
