/*
 * Lets the user see their poster image with its audit status and upload a new one. initData asks
 * the poster presenter for the current cover, and handleCoverStatusResult shows either that cover
 * with its status or a demo image. An upload goes through the upload presenter: activity results
 * are passed to it, and a picked path reaches pickPhotoResult, which uploads the file.
 * handleUpLoadResult then shows the new image as in review before asking the poster presenter to
 * save it. Saving leads to handleUpdateCoverResult, which queries the status again so the screen
 * ends on the server's state. The permission request and the picker are also reachable through
 * static helpers that take an instance.
 */
package com.sy.mine.view.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.upload.presenter.FileUploadPresenter;
import com.sy.common.upload.view.IHandlerImageResultView;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.UserCoverAuditBean;
import com.sy.mine.presenter.MyPosterPresenter;
import com.sy.mine.view.iview.IMyPosterView;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.view.album.controller.PickConfig;
import com.sy.view.album.ucrop.UCrop;
import com.sy.view.widget.PartClickableTextView;
import com.sy.view.widget.RadiusImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.MyPosterPermissionListener;
import unnamed.PosterClickListener;

/**
 * 我的海报
 */
public class MyPosterActivity extends BaseActivity implements IMyPosterView, IHandlerImageResultView {

    public RadiusImageView posterImage;
    public ImageView demoImage;
    public ImageView stateImage;
    public FileUploadPresenter fileUploadPresenter;
    public TextView uploadPosterText;
    public PartClickableTextView bottomTipText;
    public ImageView demoImage1;
    public ImageView demoImage2;
    public ImageView demoImage3;
    public ImageView demoImage4;
    public MyPosterPresenter posterPresenter;
    public TextView stateText;

    public static void actionStart(Activity activity) {
        // Returns without launching when the caller is null or finishing.
        if (activity == null || activity.isFinishing()) return;
        Intent intent = new Intent(activity, MyPosterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_poster;
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_my_poster);
        TextView tvFemalUploadTip = findViewById(R.id.tv_femal_upload_tip);
        demoImage = findViewById(R.id.iv_poseter_demo);
        posterImage = findViewById(R.id.iv_my_poster);
        stateImage = findViewById(R.id.iv_state);
        stateText = findViewById(R.id.tv_state);
        uploadPosterText = findViewById(R.id.tv_upload_poster);
        demoImage1 = findViewById(R.id.iv_demo1);
        demoImage2 = findViewById(R.id.iv_demo2);
        demoImage3 = findViewById(R.id.iv_demo3);
        demoImage4 = findViewById(R.id.iv_demo4);

        bottomTipText = findViewById(R.id.tv_bottom_tip);
        // The demo images and the tip text are fixed to the female set.
        demoImage.setImageResource(R.drawable.ic_demo_myposter_f);
        demoImage1.setImageResource(R.drawable.ic_female_demo1);
        demoImage2.setImageResource(R.drawable.ic_female_demo2);
        demoImage3.setImageResource(R.drawable.ic_female_demo3);
        demoImage4.setImageResource(R.drawable.ic_female_demo4);
        bottomTipText.setText(R.string.str_poster_tips_for_female);
        // These three phrases are colored within the tip text by setSpanColorKeyWords, using
        // color_5E46D9.
        List<String> keyWords = new ArrayList<>();
        keyWords.add(StringHelper.ls(R.string.str_poster_tips_clear));
        keyWords.add(StringHelper.ls(R.string.str_poster_tips_beautiful));
        keyWords.add(StringHelper.ls(R.string.str_poster_tips_yourself));
        bottomTipText.setSpanColorKeyWords(StringHelper.ls(R.string.str_poster_tips_for_female), keyWords,
                ContextCompat.getColor(GlobalCtxHelper.application, R.color.color_5E46D9));

    }

    @Override
    public void initData(Bundle extras) {
        // The result arrives in handleCoverStatusResult.
        posterPresenter.getCoverStatus();
    }

    @Override
    public void initListener() {
        uploadPosterText.setOnClickListener(new PosterClickListener(this));
    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenter) {
        posterPresenter = new MyPosterPresenter(this);
        mPresenter.add(posterPresenter);

        fileUploadPresenter = new FileUploadPresenter(this);
        mPresenter.add(fileUploadPresenter);
    }

    @Override
    public void handleCoverStatusResult(UserCoverAuditBean data) {
        // Null data or an empty cover shows the demo image; otherwise the cover is drawn with its
        // server status.
        if (data != null && !StringHelper.isEmpty(data.getCover())) {
            showCoverState(data, false);
        } else {
            visible(demoImage);
            demoImage.setImageResource(R.drawable.ic_demo_myposter_f);
        }
    }

    @Override
    public void handleUpdateCoverResult(boolean success, String message) {
        // Whether or not the save succeeded, the status is fetched again and the message is not
        // shown, so the screen ends on the server's state.
        posterPresenter.getCoverStatus();
    }

    public static void startPermissionRequest(MyPosterActivity activity) {
        activity.requestStoragePermissions();
    }

    public static void startPicker(MyPosterActivity activity) {
        activity.openPicker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with its request code; the result code is not passed on.
        fileUploadPresenter.handleResult(requestCode, data);
    }

    @Override
    public void pickPhotoResult(String image_path) {
        // Only an existing file is uploaded, with loading shown until handleUpLoadResult hides it.
        // Any other path shows a failure toast.
        if (FileUtils.isFile(image_path)) {
            showLoading(R.string.str_picture_is_uploading);
            fileUploadPresenter.upLoadImage(new File(image_path), 1);
            return;
        }
        showToast(R.string.str_failure);

    }

    @Override
    public void handleUpLoadResult(int code, String curPath, int curCount, int curIndex, String errorMessage, int mResultMaxSize) {
        // Loading is hidden first, so it closes on success, on error and when there is neither a
        // path nor a message.
        hideLoading();
        if (StringHelper.isNotEmpty(curPath)) {
            // A local bean with status 0 makes the new image show as in review right away, before
            // updateCover saves the path.
            UserCoverAuditBean mUserCoverAuditBean = new UserCoverAuditBean();
            mUserCoverAuditBean.setCover(curPath);
            mUserCoverAuditBean.setAuditStatus(0);
            showCoverState(mUserCoverAuditBean, true);
            posterPresenter.updateCover(curPath);
        } else if (StringHelper.isNotEmpty(errorMessage)) {
            showToast(errorMessage);
        }
    }

    public final void showCoverState(UserCoverAuditBean data, boolean isLocal) {
        // Only server data makes the poster visible and turns the state text white. Local previews
        // leave both as they are.
        if (!isLocal) {
            visible(posterImage);
            stateText.setTextColor(ContextCompat.getColor(GlobalCtxHelper.application, R.color.white));
        }

        gone(demoImage);
        // 0: in review, 1: passed, otherwise failed
        if (data.getAuditStatus() == 0) {
            stateImage.setImageResource(R.drawable.ic_poster_in_review_bg);
            stateText.setText(R.string.str_photo_status_in_review);
        } else if (data.getAuditStatus() == 1) {
            stateImage.setImageResource(R.drawable.ic_poster_review_pass_bg);
            stateText.setText(R.string.str_photo_status_review_passed);
        } else {
            stateImage.setImageResource(R.drawable.ic_poster_review_failure_bg);
            stateText.setText(R.string.str_photo_status_review_failure);
        }

        // Loads the cover into the poster view, with the default female cover as the placeholder.
        GlideHelper.loadImageFromUrl(data.getCover(),
                posterImage, R.drawable.ic_default_female_cover);
    }

    public final void requestStoragePermissions() {
        // Asks for both read and write storage access; the outcome goes to a listener built with
        // this activity.
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build();
        Acp.getInstance(this).request(options, new MyPosterPermissionListener(this));
    }

    public final void openPicker() {
        // Cropped images are saved as JPEG at quality 50.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);

        // Picker settings: one image, a camera entry, cropping with the options above and a
        // four-column grid.
        PickConfig config = new PickConfig.Builder(this)
                .isneedcrop(true)
                .isNeedCamera(true)
                .isSquareCrop(true)
                .withAspectRatio(1,1.4f)
                .setUropOptions(options)
                .maxPickSize(1)
                .spanCount(4)
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .build();

    }
}
