/*
 * Shows the summary screen after a video call ends: call duration, how the call started, the other
 * party's avatar, nickname and flag, and, for female users, call and gift earnings. initData
 * starts two presenter requests, one for rating labels and one for the other party's profile, and
 * their results come back through handleVideoLabels and getUserInfoResult. handleVideoLabels
 * stores the label pool, and pickRandomLabels fills displayLabels, the list the two-column grid
 * adapter renders. Leaving through back, backPage or a successful comment submission may post the
 * live-again event. Static accessors expose fields and pickRandomLabels to the listener and
 * adapter classes imported from another package.
 */
package com.sy.zegochat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.R;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.iview.IGetUserInfoView;
import com.sy.common.mvp.iview.IVideoCallEndView;
import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.common.mvp.presenter.GetUserInfoPresenter;
import com.sy.common.mvp.presenter.VideoCallEndPresenter;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.utils.RegionUtil;
import com.sy.event.IEventConst;
import com.sy.helper.DateHelper;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.utils.FileUtils;
import com.sy.utils.KLog;
import com.sy.utils.ThreadPoolUtil;
import com.sy.utils.ViewUtils;
import com.sy.view.widget.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import unnamed.VideoCallEndSubmitListener;
import unnamed.RatingChangeListener;
import unnamed.VideoLabelAdapter;

public class VideoCallEndActivity extends BaseActivity
        implements IGetUserInfoView, IVideoCallEndView {
    public VideoRequest videoRequest;
    public UserInfo userInfo;
    public CommonAdapter labelAdapter;
    /**
     * Rebuilt by handleVideoLabels from the entries of displayLabels that are marked selected
     * right after a draw.
     */
    public List<VideoLabelBean> selectedLabels = new ArrayList<>();
    /**
     * Full label pool from the last non-empty label response; pickRandomLabels refills
     * remainingLabels from it.
     */
    public List<VideoLabelBean> allLabls = new ArrayList<>();
    /**
     * Labels not yet shown in the current cycle through the pool; each random draw removes the
     * labels it shows.
     */
    public List<VideoLabelBean> remainingLabels = new ArrayList<>();
    /**
     * The same list object is cleared and refilled by pickRandomLabels, so the adapter built
     * around it in handleVideoLabels keeps pointing at the current labels.
     */
    public List<VideoLabelBean> displayLabels = new ArrayList<>();
    public VideoCallEndPresenter presenter;
    public GetUserInfoPresenter userInfoPresenter;
    /**
     * Created lazily, only when the capture folder exists, and shut down in onDestroy.
     */
    public ExecutorService threadExecutor;

    // view
    public TextView videoSourceText;
    public CircleImageView avatarView;
    public TextView nationText;
    public TextView callDurationText;
    public View callRevenueView;
    public View giftEarningView;
    public TextView videoCallConsumeText;
    public TextView earningCallText;
    public TextView giftEarnText;
    public TextView earningGiftText;
    public RecyclerView labelRecyclerView;
    public TextView submitText;
    public RatingBar ratingBar;
    public View topView;
    public ImageView backImage;

    /**
     * A null context is ignored. The request travels as an extra under the key that
     * initBundleExtras reads back.
     */
    public static void actionStart(Context context, VideoRequest videoRequest) {
        if (context == null) return;
        Intent intent = new Intent(context, VideoCallEndActivity.class);
        intent.putExtra("EXTRA_VIDEO_REQUEST", videoRequest);
        context.startActivity(intent);
    }

    /**
     * Same as actionStart, but with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
     * an activity from a context that is not an Activity.
     */
    public static void actionStartWithNewTask(Context context, VideoRequest videoRequest) {
        if (context == null) return;
        Intent intent = new Intent(context, VideoCallEndActivity.class);
        intent.putExtra("EXTRA_VIDEO_REQUEST", videoRequest);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initBundleExtras(Bundle extras) {
        // Without this key videoRequest stays null, and initData skips duration, profile lookup,
        // source label and earnings. onSaveInstanceState writes the same key.
        if (extras.containsKey("EXTRA_VIDEO_REQUEST"))
            videoRequest = (VideoRequest) extras.getSerializable("EXTRA_VIDEO_REQUEST");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_end_videocall;
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        userInfoPresenter = new GetUserInfoPresenter(this);
        presenters.add(userInfoPresenter);
        presenter = new VideoCallEndPresenter(this);
        presenters.add(presenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = UserAccountManager.InstanceHolder.instance.getUserInfo();
        // Maps the user's gender code for the label request: gender 1 asks for labels with code 2,
        // and any other value, including 0, asks for code 1.
        int gender = userInfo.getGender() == 1 ? 2 : 1;
        presenter.getVideoLabels(gender);

        if (videoRequest != null) {
            String duration = DateHelper.getCallDuration(videoRequest.getDuration());
            // An empty formatted duration falls back to the default duration text instead of an
            // empty format.
            if (StringHelper.isEmpty(duration)) {
                callDurationText.setText(R.string.str_default_call_duration);
            } else {
                callDurationText.setText(StringHelper.ls(R.string.str_call_duration_format, duration));
            }
            // The other party is the receiver when the current user sent the request, otherwise
            // the sender; its profile comes back through getUserInfoResult.
            if (userInfo.getId() == videoRequest.getSender()) {
                userInfoPresenter.getUserInfo(videoRequest.getReceiver());
            } else userInfoPresenter.getUserInfo(videoRequest.getSender());
            // Only the ACTION source counts as a direct video call; every other source gets the
            // random-match text and logo.
            videoSourceText.setText(videoRequest.getSource() == VideoSourceEnum.ACTION ? R.string.str_video_call : R.string.str_random_match);
            Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, videoRequest.getSource() == VideoSourceEnum.ACTION ? R.drawable.ic_video_end_call_logo : R.drawable.ic_video_end_match_logo);
            if (drawable != null) {
                // Compound drawables are drawn using their bounds, so without setBounds the logo
                // would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                videoSourceText.setCompoundDrawablesRelative(drawable, null, null, null);
            }
        }

        // Female users get a taller header and the revenue and gift-earning views, which start
        // hidden otherwise.
        if (userInfo.isFemale()) {
            ViewUtils.setViewHeight(topView, GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_216dp));
            visible(giftEarningView, callRevenueView, videoCallConsumeText, giftEarnText, earningCallText, earningGiftText);
            VideoRequest videoRequest = this.videoRequest;
            if (videoRequest != null) {
                videoCallConsumeText.setText(StringHelper.parseValue(videoRequest.getEarning()));

                // Sets the per-user earn flag at most once: only when this call earned something,
                // needs a live restart, and the flag is not already set for this user id.
                if (videoRequest.getEarning() > 0 && videoRequest.isNeedLiveAgain() && !GlobalConfigManager.getInstance().isEarnPearlsWithLiveVideo(userInfo.getId())) {
                    KLog.d("Liver has been old female");
                    GlobalConfigManager.getInstance().setEarnPearlsWithLiveVideo(true, userInfo.getId());
                }

                giftEarnText.setText(StringHelper.parseValue(videoRequest.getGiftEarning()));
            }
        }

        // Clears any stored caller state once the call has ended, so it does not carry into the
        // next call.
        if (!StringHelper.isEmpty(SPHelper.get("SP_CALLER_STATE", ""))) SPHelper.remove("SP_CALLER_STATE");
        // Deletes the call's capture folder on a background thread, which keeps disk work off the
        // main thread.
        if (FileUtils.isFileExists(FileUtils.getLocalPath("/VChat/capture/"))) {
            if (threadExecutor == null)
                threadExecutor = ThreadPoolUtil.newThreadPoolExecutor("Clear video photo");
            threadExecutor.execute(() -> FileUtils.deleteFile(FileUtils.getLocalPath("/VChat/capture/")));
        }
    }

    @Override
    public void initView() {
        videoSourceText = findViewById(R.id.tv_video_source);
        avatarView = findViewById(R.id.iv_portrait);
        nationText = findViewById(R.id.tv_nation);
        callDurationText = findViewById(R.id.tv_call_duration);
        callRevenueView = findViewById(R.id.view_call_revenue);
        giftEarningView = findViewById(R.id.view_gift_earning);
        videoCallConsumeText = findViewById(R.id.tv_videocall_consume);
        giftEarnText = findViewById(R.id.tv_gift_earn);
        earningCallText = findViewById(R.id.tv_earning_call);
        earningGiftText = findViewById(R.id.tv_earning_gift);
        labelRecyclerView = findViewById(R.id.recyler_view);
        submitText = findViewById(R.id.tv_submit);
        ratingBar = findViewById(R.id.rating_bar);
        topView = findViewById(R.id.view_top);
        backImage = findViewById(R.id.iv_back);
        setTransImmersionBarColor(true);
    }

    @Override
    public void initListener() {
        // One listener object serves both the submit text and the back arrow.
        VideoCallEndSubmitListener submitListener = new VideoCallEndSubmitListener(this);
        submitText.setOnClickListener(submitListener);
        backImage.setOnClickListener(submitListener);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Posts the live-again event only when the config enables it for back, then lets the
        // dispatcher do the normal back handling.
        if (GlobalConfigManager.getInstance().isBackAutoLive()) {
            sendLiveAgainEvent();
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void backPage() {
        // Same rule as onBackPressed, but closes the screen with finish.
        if (GlobalConfigManager.getInstance().isBackAutoLive()) {
            sendLiveAgainEvent();
        }
        finish();
    }

    @Override
    public void getUserInfoResult(UserInfo user) {
        // A null profile leaves the avatar, nickname and flag views as they are.
        if (user != null) {
            String avatar = user.getAvatar();
            if (StringHelper.isEmpty(avatar)) {
                GlideHelper.loadImageFromRes(user.isFemale() ? R.drawable.ic_default_female : R.drawable.ic_default_male, avatarView);
            } else
                GlideHelper.loadImageFromUrl(avatar, avatarView, user.isFemale() ? R.drawable.ic_default_female : R.drawable.ic_default_male);
            if (StringHelper.isNotEmpty(user.getNickname()))
                nationText.setText(user.getNickname());

            int imgWidth = GlobalCtxHelper.application.getResources().getDimensionPixelSize(R.dimen.common_19dp);
            int logoResId = RegionUtil.getInstance().getCountryLogo(user.getNation());
            // An empty nation or a logo id of 0 or less falls back to the default region icon; the
            // chosen icon is sized to a 19dp square.
            Drawable drawable = StringHelper.isEmpty(user.getNation()) || logoResId <= 0 ? ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_default_region) : ContextCompat.getDrawable(GlobalCtxHelper.application, logoResId);
            if (drawable != null) {
                drawable.setBounds(0, 0, imgWidth, imgWidth);
                nationText.setCompoundDrawablesRelative(drawable, null, null, null);
            }
        }
    }

    @Override
    public void handleVideoCommentResult(boolean result) {
        // On success the screen may post the live-again event and closes. On failure it shows a
        // toast and stays open so the user can submit again.
        if (result) {
            if (GlobalConfigManager.getInstance().isSubmitAutoLive())
                sendLiveAgainEvent();
            finish();
        } else {
            showToast(R.string.str_failed);
        }
    }

    @Override
    public void handleVideoLabels(List<VideoLabelBean> labels) {
        // A null or empty response is ignored, so earlier labels and adapter state stay in place.
        if (labels != null && labels.size() > 0) {
            allLabls.clear();
            allLabls.addAll(labels);
            remainingLabels.clear();
            remainingLabels.addAll(labels);
            pickRandomLabels();
            selectedLabels.clear();
            // pickRandomLabels always marks index 0 as selected, so after a non-empty draw this
            // list starts with exactly the first displayed label.
            if (displayLabels != null && displayLabels.size() > 0) {
                for (VideoLabelBean label : displayLabels) {
                    if (label.isSelect()) selectedLabels.add(label);
                }
            }
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            labelRecyclerView.setLayoutManager(layoutManager);
            // A new adapter is built for each label response, bound to displayLabels and this
            // activity.
            labelAdapter = new VideoLabelAdapter(this, getContext(), R.layout.item_video_label, displayLabels);
            labelRecyclerView.setAdapter(labelAdapter);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps the request under the same key initBundleExtras reads, so a recreated activity can
        // restore it.
        if (videoRequest != null)
            outState.putSerializable("EXTRA_VIDEO_REQUEST", videoRequest);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets an already queued folder deletion finish but accepts no new tasks.
        if (threadExecutor != null && !threadExecutor.isShutdown()) {
            threadExecutor.shutdown();
            threadExecutor = null;
        }
    }

    /**
     * 拉起一次重新直播的事件
     */
    public final void sendLiveAgainEvent() {
        // Needs all three: a request, a request flagged to live again, and a female current user.
        if (videoRequest != null && videoRequest.isNeedLiveAgain() && userInfo.isFemale())
            sendEventBus(IEventConst.EVENT_NEED_LIVE_AGAIN);
    }

    /**
     * 随机从接口返回的标签集合中选出六个待显示的标签
     */
    public final void pickRandomLabels() {
        // Example with 10 labels: first call draws 6 and leaves 4; next call sees 4 < 6, refills
        // to 10 and draws 6 again. With exactly 6, nothing is refilled or drawn at random; all 6
        // are shown and kept.
        if (remainingLabels.size() < 6) {
            remainingLabels.clear();
            remainingLabels.addAll(allLabls);
        }
        displayLabels.clear();
        // Only more than six remaining labels are drawn at random and removed. Otherwise all
        // remaining labels are shown; they stay in remainingLabels only when they are the whole
        // pool, else remainingLabels is emptied so the next call refills it.
        if (remainingLabels.size() > 6) {
            for (int i = 0; i < 6; i++) {
                // The index is taken within the current size. Removing each pick before the next
                // one means one draw never shows the same entry twice.
                VideoLabelBean label = remainingLabels.get(new Random().nextInt(remainingLabels.size()));
                label.setSelect(false);
                displayLabels.add(label);
                remainingLabels.remove(label);
            }
            // The first drawn label starts selected, and all others were cleared just before being
            // added.
            displayLabels.get(0).setSelect(true);
        } else {
            displayLabels.addAll(remainingLabels);
            // Example: pool 4 gives remaining 4 and sizes equal, so the list is kept; leftover 5
            // of a pool of 11 is first refilled to 11 by the check above, so this branch only
            // empties it when fewer than 7 are left over.
            if (allLabls.size() > remainingLabels.size()) remainingLabels.clear();
            for (int i = 0; i < displayLabels.size(); i++) {
                if (i == 0) {
                    displayLabels.get(i).setSelect(true);
                } else {
                    displayLabels.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * Static accessors give the listener and adapter classes direct access to this activity's
     * fields; lists are returned as live references, not copies.
     */
    public static VideoRequest getVideoRequest(VideoCallEndActivity activity) {
        return activity.videoRequest;
    }

    public static UserInfo getCurrentUserInfo(VideoCallEndActivity activity) {
        return activity.userInfo;
    }

    public static VideoCallEndPresenter getVideoCallEndPresenter(VideoCallEndActivity activity) {
        return activity.presenter;
    }

    public static RatingBar getRatingBar(VideoCallEndActivity activity) {
        return activity.ratingBar;
    }

    public static List<VideoLabelBean> getDisplayLabels(VideoCallEndActivity activity) {
        return activity.displayLabels;
    }

    public static List<VideoLabelBean> getSelectedLabels(VideoCallEndActivity activity) {
        return activity.selectedLabels;
    }

    public static List<VideoLabelBean> getAllLabels(VideoCallEndActivity activity) {
        return activity.allLabls;
    }

    public static CommonAdapter getLabelAdapter(VideoCallEndActivity activity) {
        return activity.labelAdapter;
    }

    /**
     * Lets outside classes redraw labels. Callers must refresh the adapter themselves, since the
     * list contents change in place.
     */
    public static void triggerPickRandomLabels(VideoCallEndActivity activity) {
        activity.pickRandomLabels();
    }
}
