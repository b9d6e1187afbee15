/*
 * Post-call summary screen: it shows the call's duration, whether it came from a direct call or a
 * random match, and the other party's avatar, nickname and country, plus the earnings rows for
 * users whose gender is not 1, and it lets the user rate the call and pick labels.
 * initBundleExtras takes the VideoRequest, initPresenter builds the two presenters, initView binds
 * the views, and initData requests the label list and the peer's profile. The presenters answer
 * through getUserInfoResult, handleVideoLabels and handleVideoCommentResult. Leaving the screen
 * may post event 1057 through notifyLiveAgain, depending on the global config flags.
 */
package com.sy.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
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
import com.sy.helper.DateHelper;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.utils.FileUtils;
import com.sy.utils.KLog;
import com.sy.utils.ThreadPoolUtil;
import com.sy.view.widget.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import unnamed.LabelAdapter;
import unnamed.RatingChangeListener;
import unnamed.SubmitClickListener;

public class VideoCallEndActivity extends BaseActivity implements IGetUserInfoView, IVideoCallEndView {
    public TextView sourceText;
    public CircleImageView avatarView;
    public ImageView countryLogo;
    public TextView countryName;
    public TextView callDurationText;
    public LinearLayout revenueLayout;
    public LinearLayout giftEarningLayout;
    public TextView consumeText;
    public TextView giftEarnText;
    public RecyclerView labelRecyclerView;
    public TextView submitText;
    public RatingBar ratingBar;
    public RelativeLayout infoLayout;

    /**
     * The logged-in account, set in initData; notifyLiveAgain and the gender checks dereference
     * it, so it must be set before they run.
     */
    public UserInfo userInfo;
    /**
     * The finished call's data, from the intent extra or saved state; it stays null if the key was
     * absent.
     */
    public VideoRequest videoRequest;

    public GetUserInfoPresenter userInfoPresenter;
    public VideoCallEndPresenter callEndPresenter;

    /**
     * Labels currently chosen for submission; handleVideoLabels seeds it with the label
     * pickRandomLabels marked as selected.
     */
    public List<VideoLabelBean> selectedLabels = new ArrayList<>();
    /**
     * Every label the presenter returned; pickRandomLabels refills randomPool from it.
     */
    public List<VideoLabelBean> allLabels = new ArrayList<>();
    /**
     * Labels not yet shown in the current rotation; pickRandomLabels removes each label it draws
     * from here.
     */
    public List<VideoLabelBean> randomPool = new ArrayList<>();
    /**
     * Labels on screen; it is the same list instance the adapter was built with, so it is cleared
     * and refilled in place rather than replaced.
     */
    public List<VideoLabelBean> shownLabels = new ArrayList<>();
    public CommonAdapter labelAdapter;

    /**
     * Created lazily in initData only when the capture folder exists, and shut down in onDestroy.
     */
    public ExecutorService executor;
    public boolean backAutoLive;
    public boolean submitAutoLive;

    /**
     * The static accessors below hand this activity's state to code that holds a reference to it,
     * such as the listeners and adapter constructed with this.
     */
    public static List getAllLabels(VideoCallEndActivity activity) {
        return activity.allLabels;
    }

    public static void actionStart(Context context, VideoRequest videoRequest) {
        context.startActivity(new Intent(context, VideoCallEndActivity.class).putExtra("EXTRA_VIDEO_REQUEST", videoRequest));
    }

    public static void actionStartWithNewTask(Context context, VideoRequest videoRequest) {
        context.startActivity(new Intent(context, VideoCallEndActivity.class).putExtra("EXTRA_VIDEO_REQUEST", videoRequest).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Redraws shownLabels in place; it does not notify the adapter, so the caller must refresh the
     * list view itself.
     */
    public static void refreshLabels(VideoCallEndActivity activity) {
        activity.pickRandomLabels();
    }

    public static List getSelectedLabels(VideoCallEndActivity activity) {
        return activity.selectedLabels;
    }

    public static List getShownLabels(VideoCallEndActivity activity) {
        return activity.shownLabels;
    }

    public static CommonAdapter getLabelAdapter(VideoCallEndActivity activity) {
        return activity.labelAdapter;
    }

    public static RatingBar getRatingBar(VideoCallEndActivity activity) {
        return activity.ratingBar;
    }

    public static VideoRequest getVideoRequest(VideoCallEndActivity activity) {
        return activity.videoRequest;
    }

    public static UserInfo getCurrentUserInfo(VideoCallEndActivity activity) {
        return activity.userInfo;
    }

    public static VideoCallEndPresenter getCallEndPresenter(VideoCallEndActivity activity) {
        return activity.callEndPresenter;
    }

    @Override
    public void backPage() {
        // The flag is read at exit time, so the config value current when the user leaves is the
        // one that counts.
        backAutoLive = GlobalConfigManager.getInstance().isBackAutoLive();
        if (backAutoLive) {
            notifyLiveAgain();
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_end_videocall;
    }

    @Override
    public void getUserInfoResult(UserInfo userInfo) {
        if (userInfo != null) {
            String portrait = userInfo.getAvatar();
            if (StringHelper.isEmpty(portrait)) {
                GlideHelper.loadImageFromRes(userInfo.isFemale() ? R.drawable.ic_default_female : R.drawable.ic_default_male, avatarView);
            } else {
                GlideHelper.loadImageFromUrl(portrait, avatarView, userInfo.isFemale() ? R.drawable.ic_default_female : R.drawable.ic_default_male);
            }
            if (StringHelper.isNotEmpty(userInfo.getNickname())) {
                countryName.setText(userInfo.getNickname());
            }
            String countryCode = userInfo.getNation();
            if (TextUtils.isEmpty(countryCode)) {
                countryLogo.setImageResource(R.drawable.ic_default_region);
            } else {
                // A logo id of 0 or less leaves the flag image unchanged instead of falling back
                // to the default region icon.
                int countryLogoId = RegionUtil.getInstance().getCountryLogo(countryCode);
                if (countryLogoId > 0) {
                    countryLogo.setImageResource(countryLogoId);
                }
            }
        }
    }

    @Override
    public void handleVideoCommentResult(boolean result) {
        // Only a successful comment closes the screen; on failure the user stays and can submit
        // again.
        if (result) {
            submitAutoLive = GlobalConfigManager.getInstance().isSubmitAutoLive();
            if (submitAutoLive) {
                notifyLiveAgain();
            }
            finish();
        } else {
            showToast(R.string.str_failed);
        }
    }

    @Override
    public void handleVideoLabels(List<VideoLabelBean> videoLabels) {
        // A null or empty list is ignored, which keeps the previous labels and leaves the adapter
        // unset.
        if (videoLabels != null && videoLabels.size() > 0) {
            allLabels.clear();
            allLabels.addAll(videoLabels);
            randomPool.clear();
            randomPool.addAll(videoLabels);
            pickRandomLabels();
            //默认提交第一个标签
            selectedLabels.clear();
            // pickRandomLabels marks only index 0 as selected, so this loop adds at most that one
            // label.
            if (shownLabels != null && shownLabels.size() > 0) {
                for (VideoLabelBean label : shownLabels) {
                    if (label.isSelect()) {
                        selectedLabels.add(label);
                    }
                }
            }
            // A two-column vertical grid; a new adapter is built on each non-empty result.
            LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            labelRecyclerView.setLayoutManager(layoutManager);
            labelAdapter = new LabelAdapter(this, getContext(), R.layout.item_video_label, shownLabels);
            labelRecyclerView.setAdapter(labelAdapter);
        }
    }

    @Override
    public void initBundleExtras(Bundle extras) {
        if (extras.containsKey("EXTRA_VIDEO_REQUEST")) {
            videoRequest = (VideoRequest) extras.getSerializable("EXTRA_VIDEO_REQUEST");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = UserAccountManager.getInstance().getUserInfo();
        //标签类型类型(1:男标签 2:女标签)
        int labelType = userInfo.getGender() == 1 ? 2 : 1;
        // This line and the profile request below need initPresenter to have run first, because
        // both presenters are created there.
        callEndPresenter.getVideoLabels(labelType);
        if (videoRequest != null) {
            // An empty formatted duration falls back to the default text instead of an empty
            // format.
            String callTime = DateHelper.getCallDuration(videoRequest.getDuration());
            if (StringHelper.isEmpty(callTime)) {
                callDurationText.setText(R.string.str_default_call_duration);
            } else {
                callDurationText.setText(StringHelper.ls(R.string.str_call_duration_format, callTime));
            }
            // The peer is whichever side of the call the current user is not: if the user sent the
            // call, the receiver's profile is loaded, otherwise the sender's.
            if (userInfo.getId() == videoRequest.getSender()) {
                userInfoPresenter.getUserInfo(videoRequest.getReceiver());
            } else {
                userInfoPresenter.getUserInfo(videoRequest.getSender());
            }
            // Any source other than ACTION is labelled as a random match, with the match icon.
            sourceText.setText(videoRequest.getSource() == VideoSourceEnum.ACTION ? R.string.str_video_call : R.string.str_random_match);
            Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application,
                    videoRequest.getSource() == VideoSourceEnum.ACTION ? R.drawable.ic_video_end_call_logo : R.drawable.ic_video_end_match_logo);
            if (drawable != null) {
                // Bounds must be set explicitly because setCompoundDrawables, unlike the
                // intrinsic-size variant, draws nothing without them.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                sourceText.setCompoundDrawables(drawable, null, null, null);
            }
        }
        titleBar.setBackground(getResources().getDrawable(R.color.transparent));
        if (userInfo.getGender() == 1) {
            //男生隐藏视频通话的消耗明细
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
            // With both earnings rows gone, the info panel is shrunk to a fixed 130dp.
            layoutParams.height = ConvertUtils.dp2px(130);
            infoLayout.setLayoutParams(layoutParams);
            gone(revenueLayout);
            gone(giftEarningLayout);
        } else {
            visible(giftEarningLayout);
            visible(revenueLayout);
            if (videoRequest != null) {
                consumeText.setText(StringHelper.parseValue(videoRequest.getEarning()));
                // The per-user flag is set to true only once, on the first call that had earnings
                // and needed a new live session; it is never cleared here.
                if (videoRequest.getEarning() > 0 && videoRequest.isNeedLiveAgain() && !GlobalConfigManager.getInstance().isEarnPearlsWithLiveVideo(userInfo.getId())) {
                    KLog.d("Liver has been old female");
                    GlobalConfigManager.getInstance().setEarnPearlsWithLiveVideo(true, userInfo.getId());
                }
                giftEarnText.setText(StringHelper.parseValue(videoRequest.getGiftEarning()));
            }
        }
        //清除当前聊天信息
        if (!StringHelper.isEmpty(SPHelper.get("SP_CALLER_STATE", ""))) {
            SPHelper.remove("SP_CALLER_STATE");
        }
        String capturePath = FileUtils.getLocalPath("/VChat/capture/");
        if (FileUtils.isFileExists(capturePath)) {
            if (executor == null) {
                executor = ThreadPoolUtil.newThreadPoolExecutor("Clear video photo");
            }
            // The capture folder is deleted off the main thread; the executor is reused if
            // initData runs again.
            executor.execute(() -> FileUtils.deleteFile(capturePath));
        }
    }

    @Override
    public void initListener() {
        // The click handler is given this activity so it can read the rating and labels through
        // the static accessors.
        SubmitClickListener clickListener = new SubmitClickListener(this);
        submitText.setOnClickListener(clickListener);
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        userInfoPresenter = new GetUserInfoPresenter(this);
        presenters.add(userInfoPresenter);
        callEndPresenter = new VideoCallEndPresenter(this);
        presenters.add(callEndPresenter);
    }

    @Override
    public void initView() {
        sourceText = findViewById(R.id.tv_video_source);
        avatarView = findViewById(R.id.iv_portrait);
        countryLogo = findViewById(R.id.iv_country_logo);
        countryName = findViewById(R.id.tv_country_name);
        callDurationText = findViewById(R.id.tv_call_duration);
        revenueLayout = findViewById(R.id.ll_call_revenue);
        giftEarningLayout = findViewById(R.id.ll_gift_earning);
        consumeText = findViewById(R.id.tv_videocall_consume);
        giftEarnText = findViewById(R.id.tv_gift_earn);
        labelRecyclerView = findViewById(R.id.recyler_view);
        submitText = findViewById(R.id.tv_submit);
        ratingBar = findViewById(R.id.rating_bar);
        infoLayout = findViewById(R.id.rl_videocall_info);
        // The rating listener is attached once the rating bar has been bound.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        backAutoLive = GlobalConfigManager.getInstance().isBackAutoLive();
        if (backAutoLive) {
            notifyLiveAgain();
        }
        // Same config check as backPage, then normal back navigation through the dispatcher.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(true).barColor(R.color.transparent).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shutdown lets an already queued delete finish but rejects new tasks; the field is
        // cleared so a later initData would create a fresh executor.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (videoRequest != null) {
            // Stored under the same key initBundleExtras reads, so a recreated activity restores
            // the call data.
            outState.putSerializable("EXTRA_VIDEO_REQUEST", videoRequest);
        }
        super.onSaveInstanceState(outState);
    }

    public final void notifyLiveAgain() {
        // All three must hold: there is a request, the request needs a new live session, and the
        // user is female. Otherwise the exit paths only finish.
        if (videoRequest != null && videoRequest.isNeedLiveAgain() && userInfo.isFemale()) {
            sendEventBus(1057);
        }
    }

    public final void pickRandomLabels() {
        // Refill before drawing. With 10 labels, the first call draws 6 and leaves 4; on the next
        // call 4 is under 6, so the pool is refilled to 10 and 6 are drawn again.
        if (randomPool.size() < 6) {
            randomPool.clear();
            randomPool.addAll(allLabels);
        }
        shownLabels.clear();
        // Only a pool of more than six is drawn from. With six or fewer, every label is shown; the
        // pool is kept only when it is all the labels, else it is emptied so the next call refills it.
        if (randomPool.size() > 6) {
            // Each drawn label is removed from the pool, so no label appears twice in one draw;
            // every earlier selection is cleared as labels are drawn.
            for (int i = 0; i < 6; i++) {
                int index = new Random().nextInt(randomPool.size());
                VideoLabelBean label = randomPool.get(index);
                label.setSelect(false);
                shownLabels.add(label);
                randomPool.remove(label);
            }
            // Safe because this branch always adds six labels; the first one becomes the default
            // selection.
            shownLabels.get(0).setSelect(true);
        } else {
            shownLabels.addAll(randomPool);
            // Example: with 12 labels the first draw leaves 6, and a pool of exactly 6 is shown
            // whole. Since 12 is greater than 6 the pool is emptied, so the next call refills it
            // to 12. With only 5 labels in total the pool is kept, and the same 5 show each time.
            if (allLabels.size() > randomPool.size()) randomPool.clear();
            // Only the first label is selected; on an empty list nothing is marked.
            for (int i = 0; i < shownLabels.size(); i++) {
                if (i == 0) {
                    shownLabels.get(i).setSelect(true);
                } else {
                    shownLabels.get(i).setSelect(false);
                }
            }
        }
    }
}
