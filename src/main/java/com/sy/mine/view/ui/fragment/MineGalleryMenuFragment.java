/*
 * Shows the user's album in a four-column grid whose first item is a placeholder tile, and adds
 * and removes photos through two presenters. initData seeds the placeholder, attaches the adapter
 * and asks galleryPresenter for the list; each reply refills galleryList in place behind the
 * placeholder. Adding a photo runs in this order: the guide dialog, the storage permission, the
 * photo pick, the activity result passed down by MineFragment, the upload through uploadPresenter,
 * and then addUserGallery with the returned url, whose reply appends the photo. The static
 * accessors give the adapter and listener classes access to the list, the preview urls and the
 * presenter.
 */
package com.sy.mine.view.ui.fragment;

import android.Manifest;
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
import com.sy.common.upload.presenter.FileUploadPresenter;
import com.sy.common.upload.view.IHandlerImageResultView;
import com.sy.common.view.dialog.AddNewPhotoGuideDialog;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.UserGalleryBean;
import com.sy.mine.presenter.MineGalleryMenuPresenter;
import com.sy.mine.view.iview.IMineGalleryMenuView;
import com.sy.net.error.ErrorCode;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.view.album.controller.PickConfig;
import com.sy.view.album.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.GalleryAdapter;
import unnamed.GalleryMenuDialogListener;
import unnamed.GalleryPermissionListener;

/**
 * The own album on the mine tab. Position 0 is the add tile (a bean without url); a picked photo
 * is uploaded and then added to the album, a photo's delete mark removes it after a confirm.
 */
public class MineGalleryMenuFragment extends BaseFragment implements IMineGalleryMenuView, IHandlerImageResultView {

    public RecyclerView recyclerView;
    public GalleryAdapter adapter;
    /**
     * The adapter holds this list; it is refilled in place, never replaced.
     */
    public ArrayList<UserGalleryBean> galleryList = new ArrayList<>();
    /**
     * Urls of the photos, rebuilt for the preview on each tap.
     */
    public ArrayList<String> pathList = new ArrayList<>();
    public MineGalleryMenuPresenter galleryPresenter;
    public FileUploadPresenter uploadPresenter;
    public AddNewPhotoGuideDialog guideDialog;

    public static MineGalleryMenuFragment newInstance() {
        return new MineGalleryMenuFragment();
    }

    /**
     * Returns the live list itself, not a copy. Changes made through it alter the adapter's data,
     * but a notify call is still needed to redraw.
     */
    public static List getGalleryList(MineGalleryMenuFragment fragment) {
        return fragment.galleryList;
    }

    public static ArrayList<String> getPathList(MineGalleryMenuFragment fragment) {
        return fragment.pathList;
    }

    public static MineGalleryMenuPresenter getGalleryPresenter(MineGalleryMenuFragment fragment) {
        return fragment.galleryPresenter;
    }

    /**
     * Read and write external storage are requested together, and GalleryPermissionListener
     * receives the outcome along with this fragment.
     */
    public static void requestStoragePermission(MineGalleryMenuFragment fragment) {
        Acp.getInstance(fragment.getActivity())
                .request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(), new GalleryPermissionListener(fragment));
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_mine_gallery;
    }

    @Override
    public void initBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        galleryPresenter = new MineGalleryMenuPresenter(this);
        presenters.add(galleryPresenter);
        uploadPresenter = new FileUploadPresenter(this);
        presenters.add(uploadPresenter);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_gallery);
        // Four columns. Nested scrolling is off so the grid moves with the outer page instead of
        // scrolling on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The placeholder goes in before the adapter is attached, so the add tile shows before the
        // list arrives, and stays if the list request returns null.
        galleryList.add(new UserGalleryBean());
        adapter = new GalleryAdapter(this, getActivity(), R.layout.item_mine_gallery, galleryList);
        recyclerView.setAdapter(adapter);
        galleryPresenter.getUserGalleryList();
    }

    /**
     * The add tile asks first with the photo guide; its confirm requests the storage permission.
     */
    public void showAddPhotoGuide() {
        // The dialog is created once and reused, and its listener is set only that one time.
        if (guideDialog == null) {
            guideDialog = new AddNewPhotoGuideDialog(getActivity());
            guideDialog.setOnDialogClickListener(new GalleryMenuDialogListener(this));
        }
        guideDialog.show();
    }

    /**
     * Single photo, camera allowed, no crop; JPEG at quality 50.
     */
    public final void pickPhoto() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);
        new PickConfig.Builder(getActivity()).isneedcrop(false).isNeedCamera(true).isSquareCrop(false)
                .setUropOptions(options).maxPickSize(1).spanCount(4).pickMode(PickConfig.MODE_SINGLE_PICK).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every request code and its data are passed unfiltered to uploadPresenter.handleResult.
        uploadPresenter.handleResult(requestCode, data);
    }

    @Override
    public void pickPhotoResult(String filePath) {
        // If the path is not an existing file, the failure toast shows and nothing is uploaded.
        if (FileUtils.isFile(filePath)) {
            showLoading(R.string.str_picture_is_uploading);
            uploadPresenter.upLoadImage(new File(filePath), 1);
        } else {
            showToast(R.string.str_failure);
        }
    }

    @Override
    public void handleUpLoadResult(int type, String url, int state, int code, String msg, int position) {
        // Loading hides on every outcome. A non-empty url starts the add call; otherwise msg is
        // shown if there is one, and an empty url with an empty msg shows nothing.
        hideLoading();
        if (StringHelper.isNotEmpty(url)) {
            galleryPresenter.addUserGallery(url);
        } else if (StringHelper.isNotEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void handleGetUserGalleryResult(List<UserGalleryBean> list, String message) {
        // A null list keeps what is on screen; an empty list leaves only the placeholder.
        if (list == null) {
            return;
        }
        galleryList.clear();
        // Adding the placeholder again after clear keeps it at position 0, ahead of the server's
        // photos.
        galleryList.add(new UserGalleryBean());
        galleryList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleAddUserGalleryResult(UserGalleryBean bean, String message) {
        if (bean != null) {
            // New photos go after the existing ones, so index size − 1 is the one to notify. With
            // the placeholder and two photos, the new photo lands at index 3.
            galleryList.add(bean);
            adapter.notifyItemInserted(galleryList.size() - 1);
        } else {
            showToast(StringHelper.isEmpty(message) ? StringHelper.ls(R.string.str_failure) : message);
        }
    }

    /**
     * The subscriber passes the adapter position first, then the result code (-1 on failure).
     */
    @Override
    public void handleDelUserGalleryResult(int position, int result, String message) {
        // position > 0 protects the placeholder, and the upper bound rejects a stale position left
        // from before a refill. For example, with 3 items, positions 1 and 2 can be removed, but 0
        // and 3 cannot.
        if (result == ErrorCode.kSuccess.getCode() && position > 0 && position < galleryList.size()) {
            galleryList.remove(position);
            adapter.notifyItemRemoved(position);
        }
        // The message is shown on success and on failure alike.
        showToast(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A guide dialog that is still showing is dismissed so it does not outlive the fragment.
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }
}
