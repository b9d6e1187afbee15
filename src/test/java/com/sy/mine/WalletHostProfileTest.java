/*
 * Tests a host's profile settings, each starting from a new kind-2 account on the Mine tab. The
 * poster and greeting tests install MineMediaStore and add a named photo so the photo chooser
 * lists it. They go through the chooser (and the cropper for the poster) back to the screen, then
 * change the review result with VchatServer and reopen the screen to see it. Greeting words are
 * also checked in SPHelper under a key built from the user id. The price test picks an option from
 * the configured list and checks the screen, the server and the Mine menu.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.helper.SPHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;
import com.sy.mine.view.ui.activity.ModifyChatPriceActivity;
import com.sy.mine.view.ui.activity.MyPosterActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Ui;
import com.sy.view.album.page.PhotoChooseActivity;
import com.sy.view.album.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** The host's poster, greeting words and photos, and per-minute chat price. */
@RunWith(AppTestRunner.class)
public class WalletHostProfileTest {

    /** A new poster is picked, cropped and uploaded; it shows "in review" until the reviewer passes it. */
    @Test
    public void posterWithReviewStatus() throws Exception {
        // The media store is installed before the photo is added and before the chooser opens, so
        // the chooser finds the photo.
        MineMediaStore media = MineMediaStore.install();
        String phone = WalletSteps.newPhone();
        WalletSteps.onMineTab(phone, 2);
        media.takePhoto("POSTER_1", Color.MAGENTA);
        Ui.click(Ui.top(), R.id.tv_my_poster);
        MyPosterActivity poster = Ui.follow(MyPosterActivity.class);
        Ui.waitFor("the poster example", () -> Ui.view(poster, R.id.iv_poseter_demo).getVisibility() == View.VISIBLE);

        Ui.click(poster, R.id.tv_upload_poster);
        PhotoChooseActivity chooser = Ui.follow(PhotoChooseActivity.class);
        RecyclerView photos = chooser.recyclerView;
        // Two items are expected, and the added photo is clicked at position 1.
        Ui.waitFor("the photo listed", () -> photos.getAdapter().getItemCount() == 2);
        // Idling lets the list lay out so findViewHolderForAdapterPosition returns a holder.
        Ui.idle();
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Ui.idle();
        UCropActivity crop = Ui.follow(UCropActivity.class);
        // Confirming the crop returns to the poster screen, where the upload then shows as in
        // review.
        Ui.click(crop, R.id.tv_crop_confirm);
        Ui.follow(MyPosterActivity.class);
        String review = Ui.app().getString(R.string.str_photo_status_in_review);
        Ui.waitFor("the poster in review", () -> review.equals(Ui.text(poster, R.id.tv_state))
                && Ui.view(poster, R.id.iv_my_poster).getVisibility() == View.VISIBLE);
        Ui.screenshot(poster, "wallet_poster_review");

        // The reviewer passes the cover on the server; the poster screen is then closed and opened
        // again to read the new state.
        VchatServer.reviewCover(WalletSteps.userId(phone), true);
        poster.onBackPressed();
        Ui.follow(MainActivity.class);
        // The wait before clicking the same row again exceeds the 1.5 s double-tap window.
        Ui.run(1600);
        Ui.click(Ui.top(), R.id.tv_my_poster);
        MyPosterActivity again = Ui.follow(MyPosterActivity.class);
        String passed = Ui.app().getString(R.string.str_photo_status_review_passed);
        Ui.waitFor("the poster passed", () -> passed.equals(Ui.text(again, R.id.tv_state)));
    }

    /**
     * The host writes her greeting and adds a photo (in review until the reviewer passes it);
     * once passed it can be chosen, and a greeting with a forbidden word is refused with a notice.
     */
    @Test
    public void greetingWordsAndPhotos() throws Exception {
        MineMediaStore media = MineMediaStore.install();
        String phone = WalletSteps.newPhone();
        MainActivity main = WalletSteps.onMineTab(phone, 2);
        media.takePhoto("GREET_1", Color.CYAN);
        Ui.click(main, R.id.tv_greeting_words);
        GreetingWordsActivity words = Ui.follow(GreetingWordsActivity.class);
        WalletSteps.rows(words, R.id.rv_gallery);
        Ui.type(words, R.id.et_greetword, "Hello, nice to meet you");
        // Text alone does not enable save; a photo is also needed.
        assertFalse("no photo yet", Ui.view(words, R.id.btn_save).isEnabled());

        // The first gallery row's photo view opens the chooser.
        WalletSteps.row(words, R.id.rv_gallery, 0).findViewById(R.id.iv_photo).performClick();
        PhotoChooseActivity chooser = Ui.follow(PhotoChooseActivity.class);
        RecyclerView photos = chooser.recyclerView;
        Ui.waitFor("the photo listed", () -> photos.getAdapter().getItemCount() == 2);
        Ui.idle();
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Ui.follow(GreetingWordsActivity.class);
        // The gallery grows to two entries, with the upload at index 1 shown as in review.
        Ui.waitFor("the uploaded photo", () -> words.wordFragment.galleryList.size() == 2);
        View photo = WalletSteps.row(words, R.id.rv_gallery, 1);
        assertEquals(Ui.app().getString(R.string.str_photo_status_in_review), WalletSteps.text(photo, R.id.tv_state));
        assertTrue(Ui.view(words, R.id.btn_save).isEnabled());
        Ui.screenshot(words, "wallet_greeting_review");
        Ui.click(words, R.id.btn_save);
        Ui.follow(MainActivity.class);
        // Saved words are stored under "SP_GREET_WORD" plus the user id.
        String key = "SP_GREET_WORD" + WalletSteps.userId(phone);
        assertTrue(SPHelper.get(key, ""), SPHelper.get(key, "").contains("Hello, nice to meet you"));

        VchatServer.reviewGreetings(WalletSteps.userId(phone), true);
        Ui.run(1600);
        Ui.click(main, R.id.tv_greeting_words);
        GreetingWordsActivity again = Ui.follow(GreetingWordsActivity.class);
        // Reopened, the screen shows the saved greeting text.
        assertEquals("Hello, nice to meet you", Ui.text(again, R.id.et_greetword));
        String passed = Ui.app().getString(R.string.str_photo_status_pass);
        Ui.waitFor("the photo passed", () -> again.wordFragment.galleryList.size() == 2
                && passed.equals(WalletSteps.text(WalletSteps.row(again, R.id.rv_gallery, 1), R.id.tv_state)));
        WalletSteps.row(again, R.id.rv_gallery, 1).findViewById(R.id.iv_photo).performClick();
        Ui.idle();
        // Once passed, clicking the photo shows its selected mark.
        assertEquals(View.VISIBLE, WalletSteps.row(again, R.id.rv_gallery, 1).findViewById(R.id.iv_photo_select).getVisibility());
        Ui.type(again, R.id.et_greetword, "Add my whatsapp");
        Ui.click(again, R.id.btn_save);
        Ui.follow(MainActivity.class);
        // The dialog appears once MainActivity is back on top.
        assertEquals(Ui.app().getString(R.string.str_greeting_words_illegal), WalletSteps.dialogText(R.id.tv_message));
        String saved = SPHelper.get(key, "");
        // The stored entry still holds the earlier greeting and the photo name "GREET_1", and none
        // of the refused text.
        assertTrue(saved, saved.contains("Hello, nice to meet you") && !saved.contains("whatsapp") && saved.contains("GREET_1"));
    }

    /** The host picks a new per-minute price from the configured list and confirms it. */
    @Test
    public void chatPrice() throws Exception {
        String phone = WalletSteps.newPhone();
        WalletSteps.onMineTab(phone, 2);
        Ui.click(Ui.top(), R.id.tv_my_chat_price);
        ModifyChatPriceActivity price = Ui.follow(ModifyChatPriceActivity.class);
        // priceOptions is null until the configured list arrives.
        Ui.waitFor("the price list", () -> price.priceOptions != null);
        assertEquals("60", Ui.text(price, R.id.tv_my_chat_price));
        Ui.screenshot(price, "wallet_chat_price");

        Ui.click(price, R.id.iv_edit_chat_price);
        WalletSteps.pickOption(1);
        WalletSteps.clickInDialog(R.id.btn_confirm);
        // Option 1 followed by confirm moves the price from 60 to 120.
        Ui.waitFor("the new price", () -> "120".equals(Ui.text(price, R.id.tv_my_chat_price)));
        assertEquals(120, ((Number) WalletSteps.account(phone).get("chatPrice")).intValue());
        // MineSteps.back returns MainActivity, and its Mine menu already shows the new price.
        assertEquals("120", MineSteps.back(MainActivity.class).mineFragment.menuFragment.tv_chat_price.getText().toString());
    }
}
