package com.sy.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.sy.common.R;
import com.sy.common.mvp.model.bean.GiftIdentify;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.RewardAnimationListener;
import unnamed.RewardGiftCallback;
import unnamed.RewardLayoutStarter;
import unnamed.RewardLayoutUpdater;
import unnamed.RewardShowTask;
import unnamed.GiftShowTask;
import unnamed.RewardUpdateArgs;

/**
 * Column of floating gift rows (at most MAX_GIFT_COUNT). A gift that the adapter finds equal to a
 * shown one adds to that row's combo; another gift gets a new row, or waits while all rows are
 * taken. A timer checks the rows, and a row whose gift has stayed its stay time since its last hit
 * leaves with the adapter's out animation, one row at a time, making room for a waiting gift.
 */
public class RewardLayout extends LinearLayout {

    public static final String TAG = "RewardLayout";
    public static final int MAX_GIFT_COUNT = 3;
    /**
     * Stay time of a gift that brings none.
     */
    public static final long DEFAULT_STAY_TIME = 3000;
    public static final long CLEAR_PERIOD = 300;

    public GiftAdapter adapter;
    /**
     * Gifts waiting for a free row; touched on the main thread only.
     */
    public final List<GiftIdentify> waitingGifts = new ArrayList<>();
    public final GiftInterface clearCallback = new RewardGiftCallback(this);
    public Timer clearTimer;
    /**
     * The row that is leaving and the animation it leaves with.
     */
    public volatile View removingView;
    public Animation outAnimation;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    public static String getLogTag(RewardLayout layout) {
        return TAG;
    }

    public static Animation getAnimation(RewardLayout layout) {
        return layout.outAnimation;
    }

    /**
     * Shows a gift. May be called from any thread; the work runs on the main thread.
     */
    public void put(GiftIdentify gift) {
        if (adapter == null || gift == null) {
            return;
        }
        if (findShownView(gift) != null) {
            post(new RewardLayoutUpdater(new RewardUpdateArgs(gift, this)));
        } else {
            post(new GiftShowTask(this, gift));
        }
    }

    /**
     * The shown row that the adapter counts as the same gift, leaving rows aside.
     */
    public final View findShownView(GiftIdentify gift) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object shownGift = child.getTag();
            if (child != removingView && shownGift instanceof GiftIdentify
                    && adapter.checkUnique((GiftIdentify) shownGift, gift)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Adds the gift to its shown row's combo, or shows it when the row is gone.
     */
    public static void updateReward(RewardLayout layout, GiftIdentify gift) {
        if (layout.adapter == null) {
            return;
        }
        View view = layout.findShownView(gift);
        if (view == null) {
            showGift(layout, gift);
            return;
        }
        GiftIdentify shownGift = (GiftIdentify) view.getTag();
        shownGift.setTheSendGiftSize(gift.getTheSendGiftSize());
        layout.adapter.onUpdate(view, shownGift, gift);
        shownGift.setTheLatestRefreshTime(System.currentTimeMillis());
    }

    /**
     * Shows the gift in a new row, adds it to its shown row's combo, or lets it wait.
     */
    public static void showGift(RewardLayout layout, GiftIdentify gift) {
        if (layout.adapter == null) {
            return;
        }
        if (layout.findShownView(gift) != null) {
            updateReward(layout, gift);
            return;
        }
        if (layout.getChildCount() >= MAX_GIFT_COUNT) {
            layout.waitingGifts.add(gift);
            return;
        }
        GiftIdentify shownGift = layout.adapter.generateBean(gift);
        if (shownGift == null) {
            return;
        }
        if (shownGift.getTheGiftStay() <= 0) {
            shownGift.setTheGiftStay(DEFAULT_STAY_TIME);
        }
        shownGift.setTheLatestRefreshTime(System.currentTimeMillis());
        shownGift.setTheCurrentIndex(layout.getChildCount());
        View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.item_reward_gift, layout, false);
        layout.adapter.onInit(view, shownGift);
        view.setTag(shownGift);
        layout.addView(view);
        layout.adapter.addAnim(view);
    }

    /**
     * Shows up to count waiting gifts.
     */
    public static void showReward(RewardLayout layout, int count) {
        for (int i = 0; i < count && !layout.waitingGifts.isEmpty(); i++) {
            showGift(layout, layout.waitingGifts.remove(0));
        }
    }

    /**
     * Runs on the timer thread: picks the row that expired first and starts its leaving on the
     * main thread. Rows may change meanwhile, so RewardGiftCallback catches what that throws.
     */
    public static void clearGifts(RewardLayout layout) {
        if (layout.adapter == null || layout.removingView != null) {
            return;
        }
        long now = System.currentTimeMillis();
        View expiredView = null;
        GiftIdentify expiredGift = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Object tag = child.getTag();
            if (!(tag instanceof GiftIdentify)) {
                continue;
            }
            GiftIdentify gift = (GiftIdentify) tag;
            if (now - gift.getTheLatestRefreshTime() >= gift.getTheGiftStay()
                    && (expiredGift == null || gift.compareTo(expiredGift) < 0)) {
                expiredView = child;
                expiredGift = gift;
            }
        }
        if (expiredView == null) {
            return;
        }
        layout.removingView = expiredView;
        Animation animation = layout.adapter.outAnim();
        animation.setAnimationListener(new RewardAnimationListener(layout, expiredView));
        layout.outAnimation = animation;
        layout.post(new RewardLayoutStarter(layout, expiredView));
    }

    /**
     * After a row's out animation: removes the row, ends its combo and lets waiting gifts in.
     */
    public static void playAnimation(RewardLayout layout, View view) {
        Object tag = view.getTag();
        view.setTag(null);
        layout.removeView(view);
        layout.removingView = null;
        if (layout.adapter != null && tag instanceof GiftIdentify) {
            layout.adapter.onComboEnd((GiftIdentify) tag);
        }
        if (!layout.waitingGifts.isEmpty()) {
            layout.post(new RewardShowTask(layout, MAX_GIFT_COUNT - layout.getChildCount()));
        }
    }

    public void onResume() {
        if (clearTimer != null) {
            return;
        }
        clearTimer = new Timer();
        clearTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                clearCallback.doSomething();
            }
        }, CLEAR_PERIOD, CLEAR_PERIOD);
    }

    public void onPause() {
        if (clearTimer != null) {
            clearTimer.cancel();
            clearTimer = null;
        }
    }

    public void onDestroy() {
        onPause();
        waitingGifts.clear();
        removingView = null;
        removeAllViews();
    }

    /**
     * Fills and animates the rows.
     */
    public interface GiftAdapter {
        /**
         * Fills a new row for the gift.
         */
        View onInit(View view, GiftIdentify gift);

        /**
         * Animation a row leaves with.
         */
        AnimationSet outAnim();

        /**
         * Starts a new row's entry animation.
         */
        void addAnim(View view);

        /**
         * Whether the new gift continues the shown gift's combo.
         */
        boolean checkUnique(GiftIdentify shownGift, GiftIdentify newGift);

        /**
         * The copy a row keeps for the gift.
         */
        GiftIdentify generateBean(GiftIdentify gift);

        void onComboEnd(GiftIdentify gift);

        void onKickEnd(GiftIdentify gift);

        /**
         * Updates a row for a combo hit; the shown gift already carries the new send size.
         */
        View onUpdate(View view, GiftIdentify shownGift, GiftIdentify newGift);
    }

    /**
     * Work the clear timer runs.
     */
    public interface GiftInterface {
        void doSomething();
    }
}
