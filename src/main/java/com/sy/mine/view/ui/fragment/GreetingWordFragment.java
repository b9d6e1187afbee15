/*
 * Manages a grid of greeting photos: it loads the user's greeting entries and a sensitive-word
 * list, uploads a picked photo, and deletes entries. The upload flow begins when pickPhotoResult
 * sends the file to FileUploadPresenter. handleUpLoadResult then sends a GreetingRoBean, holding
 * the photo URL and the host activity's greeting text, through GreetingWordPresenter. On success,
 * handleUpdateGreeting reloads the list into handleGreetingBeanList. galleryList is shared with
 * the grid adapter; when it holds fewer than six real entries, an entry with audit status -1 sits
 * at index 0. reviewPassedCount follows how many entries passed review and is adjusted on delete.
 */
package com.sy.mine.view.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.sy.base.BaseFragment;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.model.bean.GreetingBean;
import com.sy.common.mvp.model.bean.GreetingRoBean;
import com.sy.common.mvp.model.bean.UserGreetingBean;
import com.sy.common.upload.presenter.FileUploadPresenter;
import com.sy.common.upload.view.IHandlerImageResultView;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.presenter.GreetingWordPresenter;
import com.sy.mine.view.iview.IGreetingWordView;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;
import com.sy.net.error.ErrorCode;
import com.sy.net.observer.NetworkUtils;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.view.album.controller.PickConfig;
import com.sy.view.album.ucrop.UCrop;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.GreetingPhotoAdapter;
import unnamed.GreetingWordPermissionListener;

public class GreetingWordFragment extends BaseFragment implements IHandlerImageResultView, IGreetingWordView {
    public List<String> sensitiveWords;
    public RecyclerView recyclerView;
    public CommonAdapter adapter;
    public ArrayList<UserGreetingBean> galleryList;
    public FileUploadPresenter uploadPresenter;
    public GreetingWordPresenter presenter;
    public List<GreetingBean> attachments = new ArrayList<>();
    public GreetingBean greetingBean;
    public GreetingRoBean greetingRoBean;
    /**
     * Set before the single retry request, so a null word list triggers at most one extra request
     * for each fragment instance.
     */
    public boolean sensitiveWordsRequested; // 敏感词接口是否已重新请求过
    public UserGreetingBean selectUserGreetingBean;
    /**
     * Reset and recounted on each non-empty list load, then decremented when a passed entry is
     * deleted.
     */
    public int reviewPassedCount;

    public GreetingWordFragment() {
        //必须是公共无参构造函数
    }


    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    public static GreetingWordFragment newInstance() {
        return new GreetingWordFragment();
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_gallery_greetword;
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        // Both presenters are created here and registered in the list, and initData and the result
        // callbacks use them through these fields.
        presenter = new GreetingWordPresenter(this);
        presenters.add(presenter);
        uploadPresenter = new FileUploadPresenter(this);
        presenters.add(uploadPresenter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_gallery);
        // Shows the gallery as a grid of three columns; handleGreetingBeanList needs this view to
        // exist before the list loads.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    @Override
    public void initData() {
        galleryList = new ArrayList<>();
        // Both requests start together, and their results return separately through
        // handleGreetingBeanList and showSensitiveWords.
        presenter.getGreetingWordBeanList();
        presenter.sensitiveWordsList();

    }

    public List<String> getSensitiveWords(){
        // Falls back to the globally stored words only while no list has been received, and keeps
        // the result in the field.
        if (sensitiveWords == null){
            sensitiveWords = GlobalConfigManager.getInstance().getSensitiveWords();
        }
        return sensitiveWords;
    }


    public List<UserGreetingBean> getUserGalleryList() {
        return galleryList;
    }

    // 申请存储权限
    public static void requestStoragePermission(GreetingWordFragment fragment) {
        // Asks for storage read and write permissions, and the listener receives this fragment for
        // its callbacks.
        Acp.getInstance(fragment.getActivity())
                .request(new AcpOptions.Builder()
                        .setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .build(), new GreetingWordPermissionListener(fragment));
    }

    // 打开相册选择单张图片
    public final void pickPhoto() {
        // Options for a single pick from the album with the camera allowed and cropping off;
        // photos are compressed as JPEG at quality 50.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);
        new PickConfig.Builder(getActivity()).isneedcrop(false).isNeedCamera(true).isSquareCrop(false)
                .setUropOptions(options).maxPickSize(1).spanCount(4).pickMode(PickConfig.MODE_SINGLE_PICK).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every activity result goes to the upload presenter; resultCode is not checked here.
        uploadPresenter.handleResult(requestCode, data);

    }

    @Override
    public void handleGreetingBeanList(List<UserGreetingBean> userGreetingBeans) {

        galleryList.clear();
        // A null list or one with fewer than six entries gets the -1 entry at index 0, ahead of
        // the real entries. Four entries give a size of 5, while six entries add no extra entry.
        if(userGreetingBeans == null|| userGreetingBeans.size()<6){
            UserGreetingBean userGreetingBean = new UserGreetingBean();
            userGreetingBean.setAuditStatus(-1);
            galleryList.add(userGreetingBean);
        }
        if (userGreetingBeans != null && userGreetingBeans.size() > 0) {
            galleryList.addAll(userGreetingBeans);
            if(getActivity() instanceof GreetingWordsActivity){
                ((GreetingWordsActivity) getActivity()).changeSaveState();
            }
            reviewPassedCount = 0;
            for(UserGreetingBean b: galleryList){
                if (b == null){
                    continue;
                }

                // When an entry's URL equals the selected entry's URL, that entry is marked
                // selected and its review result is copied onto the selected bean: 1 if passed,
                // otherwise 2. Entries with an empty URL never match.
                if(selectUserGreetingBean != null
                        && StringHelper.isNotEmpty(selectUserGreetingBean.getUrl())
                        && StringHelper.isNotEmpty(b.getUrl())
                        && selectUserGreetingBean.getUrl().equals(b.getUrl())){
                    b.setSelect(true);
                    if (b.isReviewPassed()){
                        selectUserGreetingBean.setAuditStatus(1);
                    }else {
                        selectUserGreetingBean.setAuditStatus(2);
                    }
                }

                if (b.isReviewPassed()){
                    reviewPassedCount++;
                }
            }

        }
        // The adapter is built on the first load and keeps a reference to galleryList, so later
        // loads only refresh it after changing that list in place.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new GreetingPhotoAdapter(this,this.getActivity(), R.layout.item_greetword_gallery, galleryList);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void handleUpLoadResult(int code, String url, int godId, int seller_level, String msg, int img_id) {
        // Closes the loading shown in pickPhotoResult, whether or not the upload returned a URL.
        hideLoading();
        if (StringHelper.isNotEmpty(url)) {
            if (greetingBean == null) {
                greetingBean = new GreetingBean();
            }
            greetingBean.setUrl(url);
            // The attachment list is cleared first, so each update carries exactly one photo: the
            // latest uploaded URL, held in the reused greetingBean.
            attachments.clear();
            attachments.add(greetingBean);
            if (greetingRoBean == null) {
                greetingRoBean = new GreetingRoBean();
            }

            // The greeting text is refreshed only when the host is GreetingWordsActivity;
            // otherwise greetingRoBean keeps whatever content it held before.
            if(getActivity() instanceof GreetingWordsActivity){
                String reviewingText = ((GreetingWordsActivity)getActivity()).getGreetingWords();
                greetingRoBean.setContent(reviewingText);
            }
            greetingRoBean.setAttachment(attachments);
            presenter.updateGreetingWord(greetingRoBean);
        } else {
            if (StringHelper.isNotEmpty(msg)) {
                showToast(msg);
            }
        }
    }

    @Override
    public void handleUpdateGreeting(boolean isSuccess) {
        if (isSuccess) {
            // A successful update reloads the list, and handleGreetingBeanList rebuilds the
            // gallery and the passed count.
            presenter.getGreetingWordBeanList();
        }
    }


    @Override
    public void pickPhotoResult(String uri) {
        // Only a path to an existing file is uploaded; anything else shows a failure message
        // without a loading indicator.
        if (FileUtils.isFile(uri)) {
            showLoading(R.string.str_picture_is_uploading);
            uploadPresenter.upLoadImage(new File(uri), 1);
        } else {
            showToast(R.string.str_failure);
        }
    }

    @Override
    public void showSensitiveWords(List<String> words) {
        if (words != null){
            sensitiveWords = words;
            GlobalConfigManager.getInstance().setSensitiveWords(words);
        }else {
            // 接口获取失败时才从 GlobalConfigManager 中获取
            sensitiveWords = GlobalConfigManager.getInstance().getSensitiveWords();
            // 无网络或已重新请求过时不再请求；本地也为空时再请求一次
            boolean isRequested = !NetworkUtils.isConnected() || sensitiveWordsRequested;
            if (!isRequested && sensitiveWords == null){
                sensitiveWordsRequested = true;
                presenter.sensitiveWordsList();
            }
        }
    }

    /**
     * picPosition indexes galleryList as shown, including the -1 entry at index 0 when present.
     */
    @Override
    public void handleDelGreetingPicResult(int picPosition, int status, String msg) {
        if (status == ErrorCode.kSuccess.getCode()
                && galleryList != null && galleryList.size() > picPosition) {
            // The passed count is reduced before removal, while the entry can still be read.
            if (galleryList.get(picPosition).isReviewPassed()){
                reviewPassedCount--;
            }
            galleryList.remove(picPosition);
            adapter.notifyItemRemoved(picPosition);
            // Restores the -1 entry when a delete drops the list below six real entries. Six real
            // entries minus one leave five, and the entry is inserted at 0. If the list already
            // had it at index 0, five remain and nothing is added.
            if (galleryList.size() == 5
                    && galleryList.get(0).getAuditStatus() != -1) {
                UserGreetingBean userGreetingBean = new UserGreetingBean();
                userGreetingBean.setAuditStatus(-1);
                galleryList.add(0, userGreetingBean);
                adapter.notifyItemInserted(0);
            }
            if(getActivity() instanceof GreetingWordsActivity){
                ((GreetingWordsActivity)getActivity()).changeSaveState();
            }
            // A successful delete returns here, so the failure message below shows only when the
            // status or position check fails.
            return;
        }
        if (StringHelper.isEmpty(msg)) {
            showToast(R.string.str_failure);
        } else {
            showToast(msg);
        }
    }
}
