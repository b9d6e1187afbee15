package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sy.account.view.ui.activity.PhoneRegionListActivity;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.EditInfoActivity;
import com.sy.mine.view.ui.activity.SelfIntroductionActivity;
import com.sy.mine.view.ui.fragment.MineFragment;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Ui;
import com.sy.view.album.page.PhotoChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** M3 edit profile (with M5 the self-introduction). */
@RunWith(AppTestRunner.class)
public class MineEditInfoTest {

    @Test
    public void editAvatarNicknameRegionIntroductionAndCopyId() throws Exception {
        MineMediaStore media = MineMediaStore.install();
        MineFragment mine = MineSteps.openMine(MineSteps.phone("75"), 1);
        media.takePhoto("IMG_0001", Color.RED);
        String token = MineSteps.myToken();
        mine.editInfoText.performClick();
        EditInfoActivity edit = Ui.follow(EditInfoActivity.class);

        // avatar (storage was allowed at the start): the picker lists the device's photos, a tap sends it, it is uploaded
        Ui.click(edit, R.id.rl_edit_porait);
        PhotoChooseActivity chooser = Ui.follow(PhotoChooseActivity.class);
        RecyclerView photos = chooser.recyclerView;
        Ui.waitFor("photo listed", () -> photos.getAdapter().getItemCount() == 2); // camera cell + photo
        Ui.idle();
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Ui.follow(EditInfoActivity.class);
        Ui.waitFor("avatar saved", () -> info(token).get("avatar").getAsString().endsWith("IMG_0001.jpg"));
        Ui.waitFor("avatar kept", () -> edit.userInfo.getAvatar().endsWith("IMG_0001.jpg"));

        // nickname: a sensitive word is refused, another name is saved
        Ui.click(edit, R.id.rl_edit_nickname);
        ((EditText) Ui.dialog().findViewById(R.id.et_nickname)).setText("mywhatsapp");
        Ui.clickInDialog(R.id.tv_confirm);
        assertTrue(Ui.dialog().isShowing());
        assertNotEquals("mywhatsapp", info(token).get("nickname").getAsString());
        Ui.clickInDialog(R.id.btn_confirm);
        String nickname = "Neo" + (System.currentTimeMillis() % 100000);
        Ui.run(1600); // a second tap on the same row within 1.5 s is taken as a double tap
        Ui.click(edit, R.id.rl_edit_nickname);
        ((EditText) Ui.dialog().findViewById(R.id.et_nickname)).setText(nickname);
        Ui.clickInDialog(R.id.tv_confirm);
        Ui.waitFor("nickname shown", () -> nickname.equals(Ui.text(edit, R.id.tv_nickname)));
        assertEquals(nickname, info(token).get("nickname").getAsString());

        // region (request 18)
        String nation = info(token).get("nation").getAsString();
        Ui.click(edit, R.id.rl_edit_region);
        PhoneRegionListActivity regions = Ui.follow(PhoneRegionListActivity.class);
        RecyclerView list = Ui.view(regions, R.id.rv_region_list);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.view_click).performClick();
        Ui.follow(EditInfoActivity.class);
        Ui.waitFor("region saved", () -> !nation.equals(info(token).get("nation").getAsString()));
        assertEquals(info(token).get("nation").getAsString(), Ui.text(edit, R.id.tv_region));

        // M5 self-introduction (request 22)
        Ui.click(edit, R.id.rl_edit_selinfo);
        SelfIntroductionActivity intro = Ui.follow(SelfIntroductionActivity.class);
        Ui.type(intro, R.id.et_self_introduction, "I like long walks");
        Ui.click(intro, R.id.tv_done);
        Ui.follow(EditInfoActivity.class);
        Ui.waitFor("introduction saved", () -> "I like long walks".equals(info(token).get("introduction").getAsString()));
        assertEquals("I like long walks", Ui.text(edit, R.id.tv_self_info));

        // copy id
        Ui.click(edit, R.id.tv_copy_userid);
        ClipboardManager clipboard = (ClipboardManager) Ui.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(MineSteps.myId()), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // back on the mine tab the header shows the new name
        MineSteps.back(MainActivity.class);
        Ui.waitFor("mine header", () -> nickname.equals(mine.nicknameText.getText().toString()));
        Ui.screenshot(Ui.top(), "mine-edited");
    }

    private static JsonObject info(String token) {
        try {
            return MineSteps.call(token, "mine/info").getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
