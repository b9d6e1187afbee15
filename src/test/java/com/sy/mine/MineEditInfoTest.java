/*
 * Drives the profile editor through the app's own screens and checks each change twice: on screen
 * and in the stub server's "mine/info" record, which the private info helper reads with the user's
 * token. The first test installs the media index and takes a photo before the editor opens, so the
 * picker has one photo to list. It then edits the avatar, nickname, region and introduction in
 * that order on a single EditInfoActivity, copies the id and checks the mine header. The second
 * test registers with Facebook so the account starts without a phone, then binds one using the SMS
 * code the stub server records.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sy.account.view.ui.activity.PhoneRegionListActivity;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.BindPhoneActivity;
import com.sy.mine.view.ui.activity.EditInfoActivity;
import com.sy.mine.view.ui.activity.SelfIntroductionActivity;
import com.sy.mine.view.ui.fragment.MineFragment;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.view.album.page.PhotoChooseActivity;

import org.junit.Test;

import stubs.server.VchatServer;
import org.junit.runner.RunWith;

/** Edit profile (with the self-introduction) and binding a phone. */
@RunWith(AppTestRunner.class)
public class MineEditInfoTest {

    @Test
    public void editAvatarNicknameRegionIntroductionAndCopyId() throws Exception {
        MineMediaStore media = MineMediaStore.install();
        // Registered first so its nickname already exists on the server when the nickname step
        // tries it as a taken name.
        Peer other = Peer.register(MineSteps.phone("77"), 2);
        MineFragment mine = MineSteps.openMine(MineSteps.phone("75"), 1);
        // Taken before the picker opens, so the picker's adapter holds exactly the camera cell and
        // this photo.
        media.takePhoto("IMG_0001", Color.RED);
        // Read after login; the info helper uses it to read server state without going through any
        // screen.
        String token = MineSteps.myToken();
        mine.editInfoText.performClick();
        EditInfoActivity edit = Ui.follow(EditInfoActivity.class);

        // avatar (storage was allowed at the start): the picker lists the device's photos, a tap sends it, it is uploaded
        Ui.click(edit, R.id.rl_edit_porait);
        PhotoChooseActivity chooser = Ui.follow(PhotoChooseActivity.class);
        RecyclerView photos = chooser.recyclerView;
        Ui.waitFor("photo listed", () -> photos.getAdapter().getItemCount() == 2); // camera cell + photo
        // Lets the grid lay out, so findViewHolderForAdapterPosition below returns a holder
        // instead of null.
        Ui.idle();
        // Position 1 is the photo, because position 0 is the camera cell.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Ui.follow(EditInfoActivity.class);
        // The server record is checked first, then the editor's own copy of the user, since the
        // two update separately.
        Ui.waitFor("avatar saved", () -> info(token).get("avatar").getAsString().endsWith("IMG_0001.jpg"));
        Ui.waitFor("avatar kept", () -> edit.userInfo.getAvatar().endsWith("IMG_0001.jpg"));

        // nickname: a sensitive word is refused here, a taken one by the server, a new one is saved
        Ui.click(edit, R.id.rl_edit_nickname);
        ((EditText) Ui.dialog().findViewById(R.id.et_nickname)).setText("mywhatsapp");
        Ui.clickInDialog(R.id.tv_confirm);
        // The sensitive word is rejected without reaching the server, so the message appears at
        // once and the server nickname stays unchanged.
        assertEquals(Ui.app().getString(R.string.str_edit_nickname_sensitive),
                ((TextView) Ui.dialog().findViewById(R.id.tv_message)).getText().toString());
        assertNotEquals("mywhatsapp", info(token).get("nickname").getAsString());
        // Dismisses the message dialog so the row can be tapped again.
        Ui.clickInDialog(R.id.btn_confirm);
        // another user's name is refused by the server; the dialog stays and says so
        Ui.run(1600); // a second tap on the same row within 1.5 s is taken as a double tap
        Ui.click(edit, R.id.rl_edit_nickname);
        ((EditText) Ui.dialog().findViewById(R.id.et_nickname)).setText(other.nickname);
        Ui.clickInDialog(R.id.tv_confirm);
        // The error tip belongs to the same nickname dialog, which stays open after the server
        // refuses the name.
        TextView tip = Ui.dialog().findViewById(R.id.tv_error_tip);
        Ui.waitFor("name taken", () -> tip.getVisibility() == View.VISIBLE);
        assertEquals(Ui.app().getString(R.string.str_nickname_mutl), tip.getText().toString());
        assertNotEquals(other.nickname, info(token).get("nickname").getAsString());
        // Milliseconds modulo 100000 give at most five digits; for example, a clock ending in
        // ...912345 gives "Neo12345". This keeps reruns against the same server from reusing a
        // name.
        String nickname = "Neo" + (System.currentTimeMillis() % 100000);
        ((EditText) Ui.dialog().findViewById(R.id.et_nickname)).setText(nickname);
        Ui.clickInDialog(R.id.tv_confirm);
        Ui.waitFor("nickname shown", () -> nickname.equals(Ui.text(edit, R.id.tv_nickname)));
        assertEquals(nickname, info(token).get("nickname").getAsString());

        // region (request 18)
        String nation = info(token).get("nation").getAsString();
        Ui.click(edit, R.id.rl_edit_region);
        PhoneRegionListActivity regions = Ui.follow(PhoneRegionListActivity.class);
        RecyclerView list = Ui.view(regions, R.id.rv_region_list);
        // Row 3's view_click is its click target; the wait below only passes if that row's region
        // differs from the current nation.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.view_click).performClick();
        Ui.follow(EditInfoActivity.class);
        Ui.waitFor("region saved", () -> !nation.equals(info(token).get("nation").getAsString()));
        // Compares the row's text with the server value rather than a fixed string, so any region
        // chosen above passes.
        Ui.waitFor("region shown", () -> info(token).get("nation").getAsString().equals(Ui.text(edit, R.id.tv_region)));

        // Self-introduction (request 22)
        Ui.click(edit, R.id.rl_edit_selinfo);
        SelfIntroductionActivity intro = Ui.follow(SelfIntroductionActivity.class);
        Ui.type(intro, R.id.et_self_introduction, "I like long walks");
        Ui.click(intro, R.id.tv_done);
        Ui.follow(EditInfoActivity.class);
        // The server is checked before the row text; both must equal the typed text exactly.
        Ui.waitFor("introduction saved", () -> "I like long walks".equals(info(token).get("introduction").getAsString()));
        Ui.waitFor("introduction shown", () -> "I like long walks".equals(Ui.text(edit, R.id.tv_self_info)));

        Ui.screenshot(edit, "mine-edit-info");

        // copy id
        Ui.click(edit, R.id.tv_copy_userid);
        // Copying the id puts the id as a decimal string into the first item of the primary clip.
        ClipboardManager clipboard = (ClipboardManager) Ui.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(MineSteps.myId()), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // back on the mine tab the header shows the new name
        MineSteps.back(MainActivity.class);
        // The MineFragment obtained before editing is reused; its header must refresh when the tab
        // is shown again.
        Ui.waitFor("mine header", () -> nickname.equals(mine.nicknameText.getText().toString()));
        Ui.screenshot(Ui.top(), "mine-edited");
    }

    /**
     * An account without a phone (Facebook) binds one from the profile editor with an SMS code;
     * a wrong code is refused first.
     */
    @Test
    public void bindPhoneWithSmsCode() throws Exception {
        // The "fb-" prefix on a phone-style number gives a Facebook user id that is unique within
        // this JVM.
        MainActivity main = MineSteps.registerWithFacebook("fb-" + MineSteps.phone("78"), 1);
        String token = MineSteps.myToken();
        MineSteps.openMineTab(main).editInfoText.performClick();
        EditInfoActivity edit = Ui.follow(EditInfoActivity.class);
        // The phone row is enabled only while no phone is bound; the check at the end shows it
        // disabled once binding succeeds.
        assertTrue(edit.phoneLayout.isEnabled());

        Ui.click(edit, R.id.rl_phone);
        BindPhoneActivity bind = Ui.follow(BindPhoneActivity.class);
        // The bind screen may already have a region; only when it is null is one chosen through
        // the region list.
        if (bind.region == null) {
            Flows.chooseRegion(bind, R.id.tv_phone_region);
        }
        String phone = MineSteps.phone("79");
        Ui.type(bind, R.id.et_number, phone);
        Ui.click(bind, R.id.btn_send);
        // The stub server records each code sent per region and number; polling it waits until the
        // send has reached the server.
        Ui.waitFor("SMS code", () -> VchatServer.lastSmsCode(bind.region, phone) != null);
        String code = VchatServer.lastSmsCode(bind.region, phone);
        // Picks "1111" when the real code is "0000" and "0000" otherwise, so the code typed is
        // always wrong.
        Ui.type(bind, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        Ui.click(bind, R.id.btn_next);
        Ui.waitFor("wrong code refused", () -> !Ui.text(bind, R.id.tv_error).isEmpty());
        // The rejected code must leave the server's mobile field as an empty string.
        assertEquals("", info(token).get("mobile").getAsString());

        Ui.type(bind, R.id.et_code, code);
        Ui.run(1600); // a second tap within 1.5 s is taken as a double tap
        Ui.click(bind, R.id.btn_next);
        // Success shows a dialog with a confirm button; its presence marks that the bind went
        // through.
        Ui.waitFor("bound", () -> Ui.dialog().isShowing() && Ui.dialog().findViewById(R.id.btn_confirm) != null);
        Ui.clickInDialog(R.id.btn_confirm);
        Ui.follow(EditInfoActivity.class);
        assertEquals(phone, Ui.text(edit, R.id.tv_phone));
        assertFalse(edit.phoneLayout.isEnabled());
        assertEquals(phone, info(token).get("mobile").getAsString());
        // The region the bind screen used is stored on the server as mobileCode.
        assertEquals(bind.region, info(token).get("mobileCode").getAsString());
    }

    /**
     * Any failed request becomes an AssertionError, so the waitFor conditions need no
     * checked-exception handling; an error code already fails inside MineSteps.call.
     */
    private static JsonObject info(String token) {
        try {
            return MineSteps.call(token, "mine/info").getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
