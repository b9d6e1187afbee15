package com.sy.zegochat;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.db.greendao.ChatRecordBeanDao;
import com.sy.common.db.helper.DbHelper;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.net.socket.model.JSONMessage;
import com.sy.common.net.socket.request.RewardRequest;
import com.sy.common.view.dialog.GiftSentDialog;
import com.sy.common.view.dialog.IncomingCallNotificationDialog;
import com.sy.common.view.dialog.TipHostLeftFreeDialog;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.mine.WalletSteps;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.permission.AcpActivity;
import com.sy.testing.Flows;
import com.sy.testing.OtherPhoneVideo;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.view.dialog.SimpleMessageDialog;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.ui.ContainerDialogActivity;
import com.sy.zegochat.ui.FuBeautyActivity;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.VchatServer;

/** Steps the call and live tests share. */
final class CallSteps {

    private static final AtomicInteger counter = new AtomicInteger();

    private CallSteps() {
    }

    /** A phone number no other test uses: a prefix per test, a counter and the clock. */
    static String phone(String prefix) {
        return prefix + String.format("%03d", counter.incrementAndGet()) + String.format("%04d", System.currentTimeMillis() % 10000);
    }

    /** A host (female, gender 2) on the other phone, logged in to the IM server. */
    static Peer onlineHost(String phone) throws InterruptedException {
        Peer host = Peer.register(phone, 2);
        host.connectIm();
        return host;
    }

    /** The other phone's user moves to another country on the profile screen (mine/save with the new nation). */
    static void moveTo(Peer peer, String nation) throws Exception {
        peer.postBody("mine/save", "{\"id\":" + peer.id + ",\"nation\":\"" + nation + "\"}");
    }

    /**
     * A host ready to go live, made on her phone: a chosen nickname and a cover the reviewer passed
     * (her avatar is her own picture). This phone then logs in with her account and shows Main.
     */
    static MainActivity readyHostLogsIn(String phone, String nickname) throws Exception {
        try (Peer host = Peer.register(phone, 2)) {
            host.postBody("mine/save", "{\"id\":" + host.id + ",\"nickname\":\"" + nickname + "\"}");
            host.postBody("mine/cover", System.getProperty("vchat.server.url") + "static/cover-" + host.id + ".png");
            VchatServer.reviewCover(host.id, true);
        }
        Flows.startFromLauncher();
        Flows.loginWithPhone(Ui.follow(LoginActivity.class), phone, Peer.PASSWORD);
        MainActivity main = Ui.follow(MainActivity.class);
        long me = userId(phone);
        Ui.waitFor("IM login", () -> (Boolean) VchatServer.account(me).get("imConnected"));
        return main;
    }

    /** The host goes live from the live button of her host list: the tips, the permissions, then the beauty screen. */
    static FuBeautyActivity goLive(MainActivity main) {
        Ui.waitFor("home lists", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null
                && main.homeFragment.firstLiverFragment.randomMatchView != null
                && main.homeFragment.firstLiverFragment.randomMatchView.getVisibility() == View.VISIBLE);
        main.homeFragment.firstLiverFragment.randomMatchView.performClick();
        // a new host's appearance level: the lives she has left today come first
        Ui.waitFor("free lives left", () -> ShadowDialog.getLatestDialog() instanceof TipHostLeftFreeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Ui.clickInDialog(com.sy.main.R.id.tv_ok);
        SimpleMessageDialog tips = shownMessage(com.sy.main.R.string.str_live_tips);
        tips.findViewById(com.sy.main.R.id.btn_confirm).performClick();
        Ui.idle();
        grantIfAsked();
        FuBeautyActivity beauty = Ui.follow(FuBeautyActivity.class);
        surfaces(beauty);
        return beauty;
    }

    /** Waits for a message dialog whose text begins with this one (a screen's message dialog may be reused for each message). */
    static SimpleMessageDialog shownMessage(int textId) {
        String text = Ui.app().getString(textId);
        SimpleMessageDialog[] found = new SimpleMessageDialog[1];
        Ui.waitFor("message " + text, () -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof SimpleMessageDialog && dialog.isShowing()
                        && ((SimpleMessageDialog) dialog).messageView.getText().toString().startsWith(text)) {
                    found[0] = (SimpleMessageDialog) dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The window the app shows over other apps (the minimised live). */
    static View floatingWindow() {
        android.view.WindowManager wm = (android.view.WindowManager) Ui.app().getSystemService(android.content.Context.WINDOW_SERVICE);
        org.robolectric.shadows.ShadowWindowManagerImpl shadow = org.robolectric.shadow.api.Shadow.extract(wm);
        for (View view : shadow.getViews()) {
            if (findTexture(view) != null) {
                return view;
            }
        }
        throw new AssertionError("no floating window");
    }

    static android.view.TextureView findTexture(View view) {
        if (view instanceof android.view.TextureView) {
            return (android.view.TextureView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.TextureView found = findTexture(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The host's live room as the other phones see it (index/live/info), 0 when she is not live. */
    static long liveId(Peer viewer, long hostId) {
        return viewer.get("index/live/info", Map.of("targetId", String.valueOf(hostId))).getAsLong();
    }

    /**
     * The phone's GPU surfaces: a hardware-accelerated window gives each video view of the screen
     * its surface, which the video SDK draws into and takes pictures from.
     */
    static void surfaces(Activity screen) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(screen.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof android.view.TextureView && !((android.view.TextureView) view).isAvailable()) {
                ((android.view.TextureView) view).setSurfaceTexture(new android.graphics.SurfaceTexture(false));
            } else if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
    }

    /** A male on the other phone with a pack of diamonds, logged in to the IM server. */
    static Peer maleWithDiamonds(String phone) throws InterruptedException {
        Peer male = Peer.register(phone, 1);
        male.buysDiamonds(1);
        male.connectIm();
        return male;
    }

    /** A new host (female) user on Main, logged in to the IM server. */
    static MainActivity host(String phone) {
        MainActivity main = Flows.registerNewUser(phone, "secret1", 2);
        long me = VchatServer.userIdByPhone(Flows.regionCode(), phone);
        Ui.waitFor("IM login", () -> (Boolean) VchatServer.account(me).get("imConnected"));
        return main;
    }

    /** Waits for the incoming-call screen and its dialog (caller, pick up, hang up). */
    static IncomingCallNotificationDialog incomingCall() {
        ContainerDialogActivity screen = Ui.follow(ContainerDialogActivity.class);
        Ui.waitFor("incoming-call dialog", () -> screen.incomingCallDialog != null && screen.incomingCallDialog.isShowing());
        return screen.incomingCallDialog;
    }

    /** A new male user on Main, logged in to the IM server, with the home tab's host list shown. */
    static MainActivity male(String phone) {
        MainActivity main = Flows.registerNewUser(phone, "secret1", 1);
        long me = VchatServer.userIdByPhone(Flows.regionCode(), phone);
        Ui.waitFor("IM login", () -> (Boolean) VchatServer.account(me).get("imConnected"));
        Ui.waitFor("host list", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null
                && main.homeFragment.firstLiverFragment.liverAdapter != null);
        return main;
    }

    static long userId(String phone) {
        return VchatServer.userIdByPhone(Flows.regionCode(), phone);
    }

    static long charge(long userId) {
        return ((Number) VchatServer.account(userId).get("charge")).longValue();
    }

    /** The home tab's popular list (the male's first list), once it shows the host. */
    static LiverListFragment popularListWith(MainActivity main, long hostId) {
        Ui.waitFor("home lists", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null);
        LiverListFragment list = main.homeFragment.firstLiverFragment;
        Ui.waitFor("host in the popular list", () -> list.userList != null
                && list.userList.stream().anyMatch(user -> user.getId() == hostId));
        return list;
    }

    /** Taps the call button on the host's card of the list and grants the call permissions if asked. */
    static void tapCall(LiverListFragment list, Peer host) {
        card(list, host).findViewById(com.sy.main.R.id.iv_video_call).performClick();
        grantIfAsked();
    }

    /** Taps the host's card of the list (her profile opens). */
    static void tapCard(LiverListFragment list, Peer host) {
        card(list, host).performClick();
        Ui.idle();
    }

    private static View card(LiverListFragment list, Peer host) {
        RecyclerView rows = list.getView().findViewById(com.sy.main.R.id.rv_liver_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        Ui.idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView nickname = row.findViewById(com.sy.main.R.id.tv_nickname);
            if (nickname != null && host.nickname.contentEquals(nickname.getText())) {
                return row;
            }
        }
        throw new AssertionError("no card of " + host.nickname);
    }

    /** Call records (chat type 4) with the other user in this phone's chat database. */
    static long callRecords(long me, long other) {
        return records(me, other, 4);
    }

    /** Records of a chat type (4 call, 5 gift...) the other user sent this phone's user, in its chat database. */
    static long records(long me, long other, int type) {
        return DbHelper.getDaoSession().getChatRecordBeanDao().queryBuilder()
                .where(ChatRecordBeanDao.Properties.MsgType.eq(type), ChatRecordBeanDao.Properties.ChatId.eq(other),
                        ChatRecordBeanDao.Properties.ToUserId.eq(me))
                .count();
    }

    /** Draws the dialog's window into target/screens/<name>.png. */
    static void screenshot(android.app.Dialog dialog, String name) throws Exception {
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        java.io.File out = new java.io.File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** A male with enough diamonds calls the host from the popular list: the call screen opens, ringing. */
    static ChatRoomActivity callFromList(MainActivity main, Peer host) {
        LiverListFragment list = popularListWith(main, host.id);
        tapCall(list, host);
        return Ui.follow(ChatRoomActivity.class);
    }

    /** A male with diamonds on this phone calls the host from the list, she answers and both videos play. */
    static ConnectedCall maleCallsHost(MainActivity main, Peer host) {
        ChatRoomActivity room = callFromList(main, host);
        JsonObject call = host.answerNextCall();
        // her answer reaches this phone (which then publishes) before her camera stream does
        Ui.waitFor("answer", () -> room.liverAccepted);
        OtherPhoneVideo video = new OtherPhoneVideo(host.id, host.nickname, room.roomId);
        Ui.waitFor("call connected", () -> room.callStarted);
        return new ConnectedCall(room, call, video);
    }

    /** A call on this phone with the other phone, connected. */
    static final class ConnectedCall implements AutoCloseable {
        final ChatRoomActivity room;
        /** The call as the other phone got it. */
        final JsonObject call;
        final OtherPhoneVideo otherVideo;

        ConnectedCall(ChatRoomActivity room, JsonObject call, OtherPhoneVideo otherVideo) {
            this.room = room;
            this.call = call;
            this.otherVideo = otherVideo;
        }

        @Override
        public void close() {
            otherVideo.close();
        }
    }

    /** Waits for the call room's gift sheet with its gifts. */
    static GiftSentDialog giftSheet(ChatRoomActivity room) {
        Ui.waitFor("gift sheet", () -> room.giftDialog != null && room.giftDialog.isShowing() && room.giftDialog.pages != null);
        return room.giftDialog;
    }

    /** Taps the gift with this name on the sheet. */
    static void pickGift(GiftSentDialog sheet, String name) {
        for (RecyclerView page : sheet.pages) {
            page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 720, 800);
            for (int i = 0; i < page.getChildCount(); i++) {
                View item = page.getChildAt(i);
                TextView label = item.findViewById(com.sy.common.R.id.tv_gift_name);
                if (label != null && name.contentEquals(label.getText())) {
                    item.performClick();
                    Ui.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no gift " + name);
    }

    /** The male on the other phone calls the host on this one, she picks up and both videos play. */
    static ConnectedCall hostAnswersMale(Peer male, long hostId) {
        JsonObject call = male.call(hostId).getAsJsonObject("data");
        incomingCall().pickUpView.performClick();
        ChatRoomActivity room = Ui.follow(ChatRoomActivity.class);
        OtherPhoneVideo video = new OtherPhoneVideo(male.id, male.nickname, room.roomId);
        Ui.waitFor("call connected", () -> room.callStarted);
        return new ConnectedCall(room, call, video);
    }

    /** The other phone sends a gift in the call as the call screen does (the gift rides along for the animation). */
    static JsonObject peerSendsCallGift(Peer peer, long toUserId, long roomId, String giftName) {
        GiftBean gift = null;
        for (com.google.gson.JsonElement g : peer.get("system/gifts", Map.of()).getAsJsonArray()) {
            if (giftName.equals(g.getAsJsonObject().get("name").getAsString())) {
                gift = new com.google.gson.Gson().fromJson(g, GiftBean.class);
            }
        }
        gift.setTheSendGiftSize(1);
        gift.setTheGiftStay(3000L);
        gift.setSenderGender(peer.gender);
        gift.setSenderNickname(peer.nickname);
        JSONMessage message = new JSONMessage();
        message.setChatContent(gift.getName() + " x1");
        message.setGiftName(gift.getName());
        message.setGiftUrl(gift.getIcon());
        message.setNickname(peer.nickname);
        message.setGiftBean(gift);
        RewardRequest request = new RewardRequest();
        request.setSender(peer.id);
        request.setReceiver(toUserId);
        request.setGift(gift.getId());
        request.setContent(com.alibaba.fastjson.JSON.toJSONString(message));
        request.setAmount(1);
        request.setSendTime(System.currentTimeMillis());
        request.setSource(1);
        request.setSourceId(roomId);
        return peer.send("reward", request);
    }

    /** A setting the video SDK holds (the stand-in keeps it to itself, as the real SDK does). */
    @SuppressWarnings("unchecked")
    static <T> T sdkState(ZegoLiveRoom sdk, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field f = ZegoLiveRoom.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(sdk);
    }

    /** The other phone's moderation found the user's video illegal: it warns the user (video TIP) as the call screen does. */
    static void peerWarns(Peer peer, long toUserId, long roomId) {
        com.sy.common.net.socket.request.VideoRequest request = new com.sy.common.net.socket.request.VideoRequest();
        request.setSource(com.sy.common.net.socket.VideoSourceEnum.ACTION);
        request.setSender(peer.id);
        request.setReceiver(toUserId);
        request.setAction(com.sy.common.net.socket.VideoActionEnum.TIP);
        request.setRoomId(roomId);
        request.setSendTime(System.currentTimeMillis());
        peer.send("video", request);
    }

    /** Answers a permission screen, if the app opened one, with allow all. */
    static void grantIfAsked() {
        Ui.idle();
        if (Ui.top() instanceof AcpActivity) {
            Flows.grantRequestedPermissions(Ui.top());
        }
    }

    /** Buys the first diamond pack from the Mine tab's balance screen, then goes back to the home tab. */
    static void buyDiamonds(MainActivity main) {
        main.bottomTabView.tabViews.get(2).performClick();
        Ui.waitFor("Mine tab", () -> main.findViewById(com.sy.mine.R.id.tv_my_balance) != null);
        Ui.click(main, com.sy.mine.R.id.tv_my_balance);
        MyBalanceActivity balance = Ui.follow(MyBalanceActivity.class);
        buyFirstPack(balance);
        Ui.waitFor("balance shown", () -> !"0".equals(Ui.text(balance, com.sy.mine.R.id.tv_mydiamond_num)));
        balance.onBackPressed();
        Ui.follow(MainActivity.class);
        main.bottomTabView.tabViews.get(1).performClick();
        Ui.idle();
    }

    /**
     * Buys the first diamond pack on the balance screen with a paid Play purchase: test code turns
     * paying on, and the store's record of each purchase (what the server checks) is made as the
     * Play store makes it, when the purchase is made.
     */
    static void buyFirstPack(MyBalanceActivity balance) {
        RecyclerView packs = Ui.view(balance, com.sy.mine.R.id.rv_diamond);
        Ui.waitFor("diamond packs", () -> packs.getAdapter() != null && packs.getAdapter().getItemCount() > 0);
        packs.measure(0, 0);
        packs.layout(0, 0, 1080, 4000);
        Ui.idle();
        packs.findViewHolderForAdapterPosition(0).itemView.findViewById(com.sy.mine.R.id.iv_charge_item).performClick();
        Ui.idle();
        ((CheckBox) Ui.view(balance, com.sy.mine.R.id.cb_agreement_and_privacy)).setChecked(true);
        BillingClient.testPurchasesPaid = true;
        try {
            WalletSteps.payWithPlay(Ui.view(balance, com.sy.mine.R.id.btn_topup_now));
        } finally {
            BillingClient.testPurchasesPaid = false;
        }
    }
}
