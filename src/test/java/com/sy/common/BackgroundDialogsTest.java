/*
 * Covers the new-user guidance overlays and the photo flows of the mine tab. One flow picks an
 * album photo from the phone gallery after the add-photo guide; the other takes a poster with the
 * camera, crops it and uploads it. Each test registers a fresh user, reaches the mine tab through
 * openMine where needed, and passes the permission screen with grantIfAsked. PhoneGallery provides
 * the device gallery, and the test plays the camera by writing a JPEG to the output the capture
 * intent names. Guidance overlays are found among the shown dialogs by their text.
 */
package com.sy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sy.common.view.dialog.AddNewPhotoGuideDialog;
import com.sy.common.view.dialog.NewGuidancePopupDialog;
import com.sy.helper.SPHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.MyPosterActivity;
import com.sy.mine.view.ui.fragment.MineFragment;
import com.sy.mine.view.ui.fragment.MineGalleryMenuFragment;
import com.sy.permission.AcpActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Ui;
import com.sy.view.album.page.PhotoChooseActivity;
import com.sy.view.album.ucrop.UCropActivity;
import com.sy.view.tablayout.SlidingTabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Photo pick and crop, the new-user guidance, the add-photo guide. */
@RunWith(AppTestRunner.class)
public class BackgroundDialogsTest {

    @Test
    public void aNewMaleUserIsShownTheFastMatchAndSwipeGuidanceOnce() {
        MainActivity main = Flows.registerNewUser(BackgroundSteps.phone("85"), "secret1", 1);
        // The free-match guidance shows first, and closing it writes false to its flag. Reading
        // with default true tells a written false apart from an unset flag.
        closeGuidance(main.getString(com.sy.common.R.string.str_home_guidance_free_match));
        assertFalse(SPHelper.getBoolean("SP_FAST_MATCH_GUIDANCE", true));
        SlidingTabLayout tabs = main.homeFragment.getView().findViewById(com.sy.main.R.id.tab_layout);
        // Tapping the first home tab brings up the swipe guidance.
        tabs.tabsContainer.getChildAt(0).performClick();
        closeGuidance(main.getString(com.sy.common.R.string.common_swipe_guidance));
        assertFalse(SPHelper.getBoolean("SP_SWIPE_GUIDANCE", true));

        // Restarts from the launcher with both flags already written, as a returning user.
        Ui.finishAll();
        Flows.startFromLauncher();
        MainActivity again = Ui.follow(MainActivity.class);
        SlidingTabLayout tabsAgain = again.homeFragment.getView().findViewById(com.sy.main.R.id.tab_layout);
        // Lets time pass before and after the tab tap, so a delayed overlay would have appeared;
        // the empty text below matches any guidance.
        Ui.run(1500);
        tabsAgain.tabsContainer.getChildAt(0).performClick();
        Ui.run(1500);
        assertEquals(null, showingGuidance(""));
    }

    @Test
    public void anAlbumPhotoIsPickedFromThePhoneGalleryAfterTheGuideAndAddedToTheAlbum() throws Exception {
        PhoneGallery.install();
        // The photo is added to the gallery before registering, so the chooser must list it.
        File photo = PhoneGallery.addPhoto("IMG_20260101_100000.jpg", 640, 480);
        MainActivity main = Flows.registerNewUser(BackgroundSteps.phone("86"), "secret1", 1);
        MineGalleryMenuFragment album = openMine(main).galleryFragment;
        Ui.waitFor("the album", () -> album.adapter != null && album.recyclerView.getChildCount() > 0);
        // Tapping the first album cell shows the add-photo guide before any picker opens.
        album.recyclerView.getChildAt(0).findViewById(com.sy.mine.R.id.iv_photo).performClick();
        Ui.idle();
        AddNewPhotoGuideDialog guide = (AddNewPhotoGuideDialog) Ui.dialog();
        assertTrue(guide.isShowing());
        guide.confirmView.performClick();
        grantIfAsked();

        PhotoChooseActivity chooser = Ui.follow(PhotoChooseActivity.class);
        Ui.waitFor("the gallery's photos", () -> chooser.imagePaths.contains(photo.getAbsolutePath()));
        Ui.screenshot(chooser, "photo-chooser");
        // In the poster test, position 0 leads to the camera; here position 1 is tapped to pick
        // the gallery photo.
        itemAt(chooser.recyclerView, 1).performClick();
        Ui.follow(MainActivity.class);
        // The album holds two entries after the pick, and the new one points at the server, so it
        // was uploaded.
        Ui.waitFor("the photo in the album", () -> album.galleryList.size() == 2);
        assertTrue(album.galleryList.get(1).getUrl().startsWith(System.getProperty("vchat.server.url")));
    }

    @Test
    public void aPosterTakenWithTheCameraIsCroppedAndUploadedForReview() throws Exception {
        PhoneGallery.install();
        MainActivity main = Flows.registerNewUser(BackgroundSteps.phone("87"), "secret1", 2);
        openMine(main).menuFragment.tv_my_poster.performClick();
        MyPosterActivity poster = Ui.follow(MyPosterActivity.class);
        Ui.click(poster, com.sy.mine.R.id.tv_upload_poster);
        grantIfAsked();
        PhotoChooseActivity chooser = Ui.follow(PhotoChooseActivity.class);
        itemAt(chooser.recyclerView, 0).performClick();
        grantIfAsked();

        // The most recent external intent is taken as the camera request.
        Intent camera = Ui.externalIntents().get(Ui.externalIntents().size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI must come from the app's file provider.
        assertEquals("com.sooying.vchat.fileprovider", output.getAuthority());
        // the camera app writes the photo there (closed through its descriptor: closing the descriptor
        // object itself needs java.io opened to Robolectric)
        ParcelFileDescriptor descriptor = Ui.app().getContentResolver().openFileDescriptor(output, "w");
        try (OutputStream picture = new FileOutputStream(descriptor.getFileDescriptor())) {
            PhoneGallery.writeJpeg(picture, 1200, 1200);
        }
        // Returns OK with no data, as a camera does after writing to EXTRA_OUTPUT.
        Ui.returnFromExternal(Activity.RESULT_OK, null);

        UCropActivity crop = Ui.follow(UCropActivity.class);
        Ui.screenshot(crop, "photo-crop");
        Ui.click(crop, com.sy.base.R.id.tv_crop_confirm);
        Ui.follow(MyPosterActivity.class);
        // The poster shows with the in-review status once the upload has gone through.
        Ui.waitFor("the poster in review", () -> poster.posterImage.getVisibility() == View.VISIBLE
                && poster.getString(com.sy.mine.R.string.str_photo_status_in_review).contentEquals(poster.stateText.getText()));
        // The latest cover is fetched from the server to check the crop that was applied.
        JsonObject cover = BackgroundSteps.appGet("mine/cover/status/latest").getAsJsonObject();
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(cover.get("cover").getAsString()).openStream());
        // The 1200 × 1200 square must come back 1.4 times taller than wide, within 0.01; an upload
        // 1000 pixels wide would be about 1400 high.
        assertEquals(1.4, (double) uploaded.getHeight() / uploaded.getWidth(), 0.01);
    }

    private static MineFragment openMine(MainActivity main) {
        // Tab 2 of the bottom bar opens the mine fragment. The wait also covers its child
        // fragments and views, which exist only after it resumes.
        main.bottomTabView.tabViews.get(2).performClick();
        Ui.waitFor("the mine tab", () -> main.mineFragment != null && main.mineFragment.isResumed()
                && main.mineFragment.galleryFragment != null && main.mineFragment.menuFragment.tv_my_poster != null);
        return main.mineFragment;
    }

    private static void grantIfAsked() {
        // Idling first lets the permission screen open, if it is going to, before the top activity
        // is checked.
        Ui.idle();
        if (Ui.top() instanceof AcpActivity) {
            Flows.grantRequestedPermissions(Ui.top());
        }
    }

    /** The grid's item at this position, once laid out. */
    private static View itemAt(RecyclerView grid, int position) {
        // Lays the grid out at a fixed 1080 × 1920 so its rows are bound, since
        // findViewHolderForAdapterPosition returns only laid-out rows.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        Ui.idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the guidance overlay with this text and taps it away. */
    private static void closeGuidance(String text) {
        // Polls until the overlay shows, then taps its body, which must close it.
        Ui.waitFor("the guidance '" + text + "'", () -> showingGuidance(text) != null);
        Dialog dialog = showingGuidance(text);
        dialog.findViewById(com.sy.common.R.id.ll_guidance).performClick();
        Ui.idle();
        assertFalse(dialog.isShowing());
    }

    /** The guidance overlay showing with this text (any text for ""), or null. */
    private static Dialog showingGuidance(String text) {
        // Considers only NewGuidancePopupDialog instances that are still showing. It returns the
        // first whose text matches, or the first of any text when the text is empty.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NewGuidancePopupDialog && dialog.isShowing()) {
                String shown = ((TextView) dialog.findViewById(com.sy.common.R.id.tv_content)).getText().toString();
                if (text.isEmpty() || text.equals(shown)) {
                    return dialog;
                }
            }
        }
        return null;
    }
}
