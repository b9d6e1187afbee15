/*
 * Lets the user pick images from the device's media store, optionally taking a photo or cropping
 * one, and returns the chosen paths to the caller under EXTRA_RESULT_DATA. initData starts
 * ImageScanTask on a background executor; loadImages queries the media store and hands each path
 * to the main-thread handler through postPath, then sends message 1 so handleMessage builds the
 * folder popup. imageChoseList is the shared selection: the preview screen (request 2003), the
 * camera (2001), and EVENT_PHOTO_UPDATE events replace or extend it. invalidateRightView refreshes
 * the title bar and preview button after every change. sendImages either finishes with the list or
 * starts a crop first, whose result (request 69) finishes the screen.
 */
package com.sy.view.album.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseActivity;
import com.sy.base.R;
import com.sy.base.presenter.BasePresenter;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.AppConfigHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.utils.ThreadPoolUtil;
import com.sy.view.album.adapter.FolderAdapter;
import com.sy.view.album.adapter.PhotoAdapter;
import com.sy.view.album.bean.ImageFolder;
import com.sy.view.album.controller.PickConfig;
import com.sy.view.album.controller.TransferDataManager;
import com.sy.view.album.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import unnamed.AddPhotoFileRunnable;
import unnamed.FolderItemClickListener;
import unnamed.ImageFileFilter;
import unnamed.ImageScanTask;
import unnamed.PhotoChoosePermissionListener;
import unnamed.PhotoScanConnectionClient;
import unnamed.PreviewClickListener;
import unnamed.SendImagesAction;

/**
 * 媒体选择
 */
public class PhotoChooseActivity extends BaseActivity implements Handler.Callback{
    /**
     * Result key: an ArrayList of absolute image paths, put in the result Intent for every
     * successful outcome.
     */
    public static final String EXTRA_RESULT_DATA="data";
    /**
     * Result flag set to true only when a single-pick result came straight from the camera rather
     * than the grid or the crop screen.
     */
    public static final String EXTRA_TAKE_PHOTO="take_photo";
    /**
     * Only read in handleMessage, where its size and first entry feed the "/Photos" entry at the
     * top of the folder list.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ListPopupWindow popupWindow;
    /**
     * Filled by loadImages with one entry per image directory; handleMessage then puts the
     * "/Photos" entry at index 0.
     */
    public List<ImageFolder> folders = new ArrayList<>();
    public File tempFile;
    /**
     * Set by the crop result handler. Once true, sendImages, startPreview and the single-pick
     * camera path stop offering another crop.
     */
    public boolean cropped = false;
    /**
     * Mirrors whether popupWindow is open, so the gallery button can toggle it and back can close
     * it before leaving.
     */
    public boolean popupShowing = false;
    public int spanCount = 3;
    public boolean needCrop = false;
    public boolean needCamera = false;
    /**
     * Tracks whether a send action was added to the title bar, so it is removed before a new one
     * is added and never shown twice.
     */
    public boolean rightActionShown;
    /**
     * The two crop ratios are read only when squareCrop is set; otherwise they stay 0 and
     * sendStarCrop uses the source image's ratio instead.
     */
    public float cropWidthRatio;
    public float cropHeightRatio;
    public boolean squareCrop;
    public int toolbarColor;
    public int statusBarColor;
    public RecyclerView recyclerView;
    public TextView openGalleryView;
    public TextView previewView;
    public PhotoAdapter photoAdapter;
    public List<String> previewPaths = new ArrayList<>();
    /**
     * Parent directories already turned into an ImageFolder during a scan; loadImages sets it to
     * null once the scan is done.
     */
    public HashSet<String> folderDirs = new HashSet<>();
    public FolderAdapter folderAdapter;
    public Handler handler;
    public int maxSize = 9;
    public UCrop.Options cropOptions = null;
    /**
     * Background pool for the media-store scan; it is shut down in onDestroy.
     */
    public ExecutorService executor = ThreadPoolUtil.newThreadPoolExecutor("MediaChoose");
    /**
     * Current selection of absolute paths. Its size drives the title bar and preview text, and its
     * first entry is the crop source.
     */
    public List<String> imageChoseList = new ArrayList<>();
    public int pickMode = PickConfig.MODE_SINGLE_PICK;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_choose;
    }

    @Override
    public void initBundleExtras(@Nullable Bundle extras) {
        Intent intent = getIntent();
        // The launching Intent must carry "extra_pick_bundle"; every setting below is read from
        // that bundle, and a missing one fails on the first getInt.
        Bundle bundle = intent.getBundleExtra("extra_pick_bundle");
        spanCount = bundle.getInt("extra_span_count", PickConfig.DEFAULT_SPANCOUNT);
        pickMode = bundle.getInt("extra_pick_mode", PickConfig.MODE_SINGLE_PICK);
        maxSize = bundle.getInt("extra_max_size", PickConfig.DEFAULT_PICKSIZE);
        needCrop = bundle.getBoolean("extra_isneed_crop", false);
        needCamera = bundle.getBoolean("extra_isneed_camera", false);
        cropOptions= bundle.getParcelable("extra_ucrop_options");
        squareCrop = bundle.getBoolean("extra_issquare_crop");
        if (squareCrop) {
            cropWidthRatio = bundle.getFloat("extra_crop_width_ratio", 1);
            cropHeightRatio = bundle.getFloat("extra_crop_height_ratio", 1);
        }
        // Multi-pick always disables cropping, because a crop works on a single image only.
        // Single-pick hides the preview button.
        if(pickMode==PickConfig.MODE_MULTIP_PICK){
            needCrop=false;
        }else if(pickMode==PickConfig.MODE_SINGLE_PICK){
            gone(previewView);
        }
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {

    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_photo_choose);
        recyclerView=findViewById(R.id.my_recycler_view);
        openGalleryView=findViewById(R.id.open_gallery);
        previewView=findViewById(R.id.tv_preview);
        // Stays disabled until handleMessage(1) creates popupWindow, because the click listener
        // calls show or dismiss on it.
        openGalleryView.setEnabled(false);
    }

    @Override
    public void initData(Bundle bundle) {
        // A non-null bundle is saved state restored after the activity was recreated during a
        // capture. Only the capture file is restored here; the capture result itself is handled
        // in onActivityResult, which is delivered after recreation.
        if(bundle!=null&&bundle.getString("ImageFilePath")!=null){
            tempFile = new File(bundle.getString("ImageFilePath"));
        }
        handler = new Handler(this);
        // The adapter is built only when none exists yet, so one installed earlier through
        // setAdapter is kept.
        if(null==photoAdapter){
            photoAdapter=new PhotoAdapter(this,previewPaths,spanCount,pickMode);
            // Set to an empty directory so that startPreview, which prefixes each path with
            // getDir(), passes full paths through unchanged.
            photoAdapter.setDir("");
            photoAdapter.setNeedCamera(needCamera);
            photoAdapter.setMaxChosenCount(maxSize);
        }
        recyclerView.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this,spanCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(photoAdapter);
        openGalleryView.setText(R.string.str_photo_all_image);
        // The scan is started only when external storage is mounted; otherwise the grid stays
        // empty and the gallery button is never enabled.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast(R.string.str_photo_no_sdcard);
        } else {
            executor.execute(new ImageScanTask(this));
        }

    }

    @Override
    public void initListener() {
        previewView.setOnClickListener(new PreviewClickListener(this));
        // Toggles the folder popup and keeps popupShowing in step with it.
        openGalleryView.setOnClickListener((v) -> {
                if(PhotoChooseActivity.this.popupShowing) {
                    PhotoChooseActivity.this.popupShowing = false;
                    PhotoChooseActivity.this.popupWindow.dismiss();
                } else {
                    PhotoChooseActivity.this.popupShowing = true;
                    PhotoChooseActivity.this.popupWindow.show();
                }

        });
    }

    /**
     * Rebuilds the confirm control and the preview button from the current selection size. In RTL
     * layouts the confirm control is the title bar's left text; otherwise it is a
     * SendImagesAction. Both run sendImages.
     */
    public void invalidateRightView() {

        // An empty selection removes the confirm control and greys out and disables the preview
        // button.
        if (imageChoseList.size() < 1) {
            if(mIsRtl){
                titleBar.setLeftText("");
                titleBar.setLeftClickListener(null);
            }else{
                if(rightActionShown) {
                    titleBar.removeAllActions();
                }
                rightActionShown = false;
            }
            previewView.setText(R.string.str_photo_preview);
            previewView.setTextColor(ContextCompat.getColor(GlobalCtxHelper.application,R.color.color_717171));
            previewView.setEnabled(false);
        } else {
            if (pickMode==PickConfig.MODE_MULTIP_PICK){
                if(mIsRtl){
                    // Multi-pick shows the count against the limit; for example 3 chosen with
                    // maxSize 9 gives "3/9". Single-pick always shows "1".
                    titleBar.setLeftText(StringHelper.ls(R.string.str_photo_finish_select_format, imageChoseList.size() + "/" + maxSize));
                    titleBar.setLeftClickListener(v->{sendImages();});
                }else{
                    if(rightActionShown) {
                        titleBar.removeAllActions();
                    }
                    rightActionShown = true;
                    titleBar.addAction(new SendImagesAction(this, StringHelper.ls(R.string.str_photo_finish_select_format, imageChoseList.size() + "/" + maxSize)));
                }
            }else{
                if(mIsRtl){
                    titleBar.setLeftText(StringHelper.ls(R.string.str_photo_finish_select_format, "1"));
                    titleBar.setLeftClickListener(v->{sendImages();});
                }else{
                    if(rightActionShown) {
                        titleBar.removeAllActions();
                    }
                    rightActionShown = true;
                    titleBar.addAction(new SendImagesAction(this, StringHelper.ls(R.string.str_photo_finish_select_format, "1")));
                }
            }

            previewView.setEnabled(true);
            previewView.setTextColor(ContextCompat.getColor(GlobalCtxHelper.application,R.color.color_282D36));
            // The preview label carries the count, for example 3 for three chosen images, and
            // turns dark and enabled.
            previewView.setText(StringHelper.ls(R.string.str_photo_preview_format, imageChoseList.size()));
        }

    }

    public List<String> getImageChoseList() {
        return imageChoseList;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only when a camera capture has been started. initData therefore restores
        // the capture file only after a camera capture.
        if(tempFile!=null){
            outState.putString("ImageFilePath", tempFile.getAbsolutePath());
            outState.putInt("chosemode", pickMode);
            outState.putBoolean("isNeedCrop", needCrop);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the crop screen. The cropped file is returned as the only result, or a toast
        // is shown if the output path is null or missing.
        if (resultCode == RESULT_OK && requestCode == 69) {
            Uri resultUri = UCrop.getOutput(data);
            Intent intent = new Intent();
            ArrayList<String> images = new ArrayList<>();
            String path = resultUri.getPath();
            cropped = true;
            if (path==null||!new File(path).exists()) {
                showToast(R.string.str_photo_loading_failed);
            } else {
                images.add(path);
                intent.putExtra(EXTRA_RESULT_DATA, images);
                setResult(RESULT_OK, intent);
                finish();
            }
        }else if(resultCode == RESULT_OK && requestCode == 2001&&pickMode==PickConfig.MODE_SINGLE_PICK){
            if (tempFile!=null&&tempFile.exists()&&tempFile.length()>10) {
                if(needCrop&&!cropped){
                    sendStarCrop(tempFile.getAbsolutePath());
                }else{
                    insertImage(tempFile.getAbsolutePath());
                    Intent intent = new Intent();
                    ArrayList<String> images = new ArrayList<>();
                    images.add(tempFile.getAbsolutePath());
                    intent.putExtra(EXTRA_TAKE_PHOTO,true);
                    intent.putExtra(EXTRA_RESULT_DATA, images);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }else {
                showToast(R.string.str_photo_loading_failed);
            }
        }else if(resultCode == RESULT_OK && requestCode == 2001&&pickMode==PickConfig.MODE_MULTIP_PICK){
            if (tempFile == null || !tempFile.exists() || tempFile.length() <= 10) {
                showToast(R.string.str_photo_loading_failed);
            } else {
                getImageChoseList().add(tempFile.getAbsolutePath());
                invalidateRightView();
                insertImage(tempFile.getAbsolutePath());
            }
        }else if (resultCode==RESULT_OK&&requestCode==2003&&data!=null) {
            ArrayList<String> select=data.getStringArrayListExtra(EXTRA_RESULT_DATA);
            imageChoseList.clear();
            imageChoseList.addAll(select);
            photoAdapter.setDataChanged(select);
            invalidateRightView();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open folder popup. The next one finishes the screen
        // without setting a result.
        if(popupShowing) {
            popupWindow.dismiss();
            popupShowing = false;
        }else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks keeps queued AddPhotoFileRunnable and scan-end messages from
        // reaching a destroyed activity. Setting handler to null makes later postPath and
        // end-of-scan sends no-ops.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // shutdown lets a running scan finish but rejects new tasks.
        if (executor!=null&&!executor.isShutdown()) {
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Message 1 is sent once by loadImages after the cursor is drained. It builds the folder
        // popup with a synthetic "/Photos" entry first, whose count is imagePaths.size() and whose
        // cover is its first entry. Any other message only refreshes the grid.
        if (message.what == 1) {
            popupWindow = new ListPopupWindow(this);
            ImageFolder folder = new ImageFolder();
            folder.setDir("/Photos");
            folder.setCount(imagePaths.size());
            if (imagePaths.size() > 0) {
                folder.setFirstImagePath(imagePaths.get(0));
            }
            folders.add(0, folder);
            folderAdapter = new FolderAdapter(folders);
            popupWindow.setAdapter(folderAdapter);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            popupWindow.setContentWidth(screenWidth);

            // The popup spans the screen width and is 100 px taller than that; for example, a 1080
            // px wide screen gives a 1180 px height.
            popupWindow.setHeight(screenWidth + 100);
            popupWindow.setAnchorView(openGalleryView);
            // The gallery button is enabled only now, once popupWindow exists.
            openGalleryView.setEnabled(true);
            popupWindow.setOnItemClickListener(new FolderItemClickListener(this));
        } else {
            if (photoAdapter!=null) photoAdapter.notifyDataSetChanged();
        }
        return false;
    }

    /**
     * Each call makes a new file name in the private cache directory, which sendStarCrop uses as
     * the crop destination.
     */
    public File getCropFile() {
        return new File(getTmpPhotos());
    }

    public File getTempFile() {
        // The name has second resolution, so two captures within the same second resolve to the
        // same file in the public DCIM directory.
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis())) + ".jpg";
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dcimDir.exists()) {
            dcimDir.mkdirs();
        }
        return new File(dcimDir, fileName);
    }

    public String getTmpPhotos() {
        // The millisecond timestamp in the name keeps successive crop outputs from overwriting
        // each other.
        File file = new File(getCacheFile(), ".tmpcamara" + System.currentTimeMillis() + ".jpg");
        return file.getAbsolutePath();
    }

    public String getCacheFile(){
        File cachepostdir = this.getDir("post_temp", Context.MODE_PRIVATE);
        return cachepostdir.getAbsolutePath();
    }

    /**
     * 保存图片到相册
     */
    public void insertImage(String filePath) {
        try {
            // A FileNotFoundException from insertImage skips the broadcast and the scanner call
            // below as well; the error is only printed.
            MediaStore.Images.Media.insertImage(getContentResolver(), filePath, new File(filePath).getName(), new File(filePath).getName());
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(filePath)));
            this.sendBroadcast(intent);

            // MediaScannerConnection scans the file directly with an explicit JPEG type, and
            // PhotoScanConnectionClient receives the scan callbacks.
            MediaScannerConnection.scanFile(this, new String[]{filePath}, new String[]{"image/jpeg"}, new PhotoScanConnectionClient(this));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void sendImages() {
        // An empty selection does nothing. When a crop is still required, only the first chosen
        // image is cropped, and the screen finishes later from the crop result.
        if (imageChoseList.size()==0)  return;
        if (needCrop&&!cropped) {
            File file = new File(imageChoseList.get(0));
            if (!file.exists()) {
                showToast(R.string.str_photo_loading_failed);
                return;
            }
            sendStarCrop(file.getAbsolutePath());
        } else {
            Intent intent = new Intent();
            ArrayList<String> images = new ArrayList<>();
            for (String path:imageChoseList){
                images.add(path);
            }
            intent.putExtra(EXTRA_RESULT_DATA, images);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 请求相机权限
     */
    public void sendStarCamera() {
        // Asks for the CAMERA permission; PhotoChoosePermissionListener handles the outcome.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(), new PhotoChoosePermissionListener(this));
    }

    /**
     * 调用Ucrop剪切链接
     *
     * @param path 待剪切的图片路径
     */
    public void sendStarCrop(String path) {
        Uri sourceUri = Uri.fromFile(new File(path));
        // The destination is a new private cache file from getCropFile, so the original image is
        // never overwritten.
        Uri destinationUri = Uri.fromFile(new File(getCropFile().getAbsolutePath()));
        UCrop uCrop = new UCrop(sourceUri, destinationUri);
        if (squareCrop) {
            uCrop = uCrop.withAspectRatio(cropWidthRatio, cropHeightRatio);
        } else {
            uCrop = uCrop.useSourceImageAspectRatio();
        }
        // Caller-supplied options are reused, but the status-bar and toolbar colours are
        // overwritten each time with this activity's values.
        if (cropOptions==null){
            cropOptions=new UCrop.Options();
        }
        cropOptions.setStatusBarColor(statusBarColor);
        cropOptions.setToolbarColor(toolbarColor);
        uCrop.withOptions(cropOptions);
        uCrop.start(this);
    }


    /**
     * preview 预览
     *
     * @param images   image list
     * @param position start Position
     * @param imPath   imageItem
     * @param chosen   isChosen
     */
    public void startPreview(List<String> images, int position, String imPath, List<String> chosen) {
        // With cropping still pending, tapping an image crops it directly instead of opening the
        // preview.
        if (needCrop&&!cropped){
            sendStarCrop(imPath);
        }else{

            ArrayList<String> previews = new ArrayList<>();
            int nums = images.size();
            int startPos = position;
            // The loop does not break, so startPos ends at the last index equal to imPath. For
            // example, images ["a","b","a"] with imPath "a" gives 2. If nothing matches, the
            // passed position is kept.
            for (int i = 0; i < nums; i++) {
                previews.add(photoAdapter.getDir() + images.get(i));
                if (images.get(i).equals(imPath)) startPos = i;
            }
            ArrayList<String> chosens=new ArrayList<>();
            for (String c:chosen) {
                chosens.add(c);
            }

            // Above 2500 images, the list goes through TransferDataManager and null is passed to
            // the preview screen. This keeps very large lists out of the Intent extras, which
            // travel through the size-limited Binder transaction buffer.
            if(nums>2500){
                TransferDataManager.getInstance().setTransferData(previews);
                PhotoPreviewActivity.actionStart(this,false,null,chosens,imPath,startPos,2003,maxSize);
            }else{
                PhotoPreviewActivity.actionStart(this,false,previews,chosens,imPath,startPos,2003,maxSize);
            }
        }

    }

    @Override
    public void onEventBusListener(EventMessage event) {
        if (event==null)  return;
        // The event data must be an ArrayList of paths. It replaces the selection and sendImages
        // runs at once, so a non-empty update finishes the screen or starts a crop.
        if(event.getTag()== IEventConst.EVENT_PHOTO_UPDATE){
            imageChoseList.clear();
            ArrayList<String> middle = (ArrayList<String>) event.getData();
            imageChoseList.addAll(middle);
            photoAdapter.setDataChanged(middle);
            invalidateRightView();
            sendImages();
        }
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    /**
     * Static accessors give code outside the class reach into this activity's state, its adapter
     * and its handler.
     */
    public static PhotoAdapter getAdapter(PhotoChooseActivity activity) { return activity.photoAdapter; }
    public static int getMaxSize(PhotoChooseActivity activity) { return activity.maxSize; }
    public static int getPickMode(PhotoChooseActivity activity) { return activity.pickMode; }
    public static boolean isNeedCamera(PhotoChooseActivity activity) { return activity.needCamera; }
    public static RecyclerView getRecyclerView(PhotoChooseActivity activity) { return activity.recyclerView; }
    public static ListPopupWindow getPopupWindow(PhotoChooseActivity activity) { return activity.popupWindow; }
    public static TextView getOpenGalleryView(PhotoChooseActivity activity) { return activity.openGalleryView; }
    public static void notifyAdapterChanged(PhotoChooseActivity activity) { if (activity.photoAdapter!=null) activity.photoAdapter.notifyDataSetChanged(); }
    public static ArrayList getImagePaths(PhotoChooseActivity activity) { return activity.imagePaths; }
    public static List getPreviewPaths(PhotoChooseActivity activity) { return activity.previewPaths; }
    public static Handler getHandler(PhotoChooseActivity activity) { return activity.handler; }
    public static void reloadImages(PhotoChooseActivity activity) { activity.loadImages(); }
    /**
     * Creates the DCIM target file, stores it in tempFile, and starts the camera with request
     * 2001. onSaveInstanceState keeps the path so the result can still be read after the activity
     * is recreated.
     */
    public static void takePhoto(PhotoChooseActivity activity){
        activity.tempFile = activity.getTempFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(GlobalCtxHelper.application, AppConfigHelper.getInstance().getPackageName()+".fileprovider", activity.tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(activity.tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        activity.startActivityForResult(intent, 2001);
    }
    public static FolderAdapter getFolderAdapter(PhotoChooseActivity activity) { return activity.folderAdapter; }
    public static int getSpanCount(PhotoChooseActivity activity) { return activity.spanCount; }
    /**
     * Replaces the activity's adapter and returns the same instance, so it can be used inline.
     */
    public static PhotoAdapter setAdapter(PhotoChooseActivity activity,PhotoAdapter adapter) {
        activity.photoAdapter=adapter;
        return adapter;
    }

    /**
     * 内容提供者扫描图片
     */
    public final void loadImages() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Scans external images of four MIME types, sorted by modification time in ascending
        // order. The "_data" column supplies the absolute file path.
        Cursor query = this.getContentResolver().query(mImageUri, null, "mime_type=? or mime_type=? or mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"}, "date_modified");
        if (query==null){
            this.showToast(R.string.str_resource_error);
            return;
        }
        String latestImage=null;
        while(query.moveToNext()) {
            String path = query.getString(query.getColumnIndex("_data"));
            // Every row is posted to the main-thread handler whether or not its directory
            // qualifies below, so the grid receives all images.
            postPath(this, path);
            if(latestImage==null){latestImage=path;}
            File path_file = new File(path);
            // The folder is recorded only if the parent directory exists and lists at least one
            // entry; such rows are skipped for folders only.
            if (path_file.getParentFile() == null) continue;
            String dir = path_file.getParentFile().getAbsolutePath();
            File dir_file = new File(dir);
            if (!dir_file.isDirectory()) continue;
            String[] files = dir_file.list();
            if (files == null || files.length <= 0) continue;
            // The first image met in a directory becomes its cover. Its count is the number of
            // entries ImageFileFilter accepts, not the number of cursor rows.
            if (!folderDirs.contains(dir)) {
                folderDirs.add(dir);
                ImageFolder folder = new ImageFolder();
                folder.setDir(dir);
                folder.setFirstImagePath(path);
                String[] imgs = dir_file.list(new ImageFileFilter(this));
                int count = imgs == null ? 0 : imgs.length;
                folder.setCount(count);
                folders.add(folder);
            }
        }

        query.close();
        // Once the scan is done the set is dropped. Message 1 then triggers the popup build on the
        // main thread.
        folderDirs = null;
        if (handler!=null)handler.sendEmptyMessage(1);
    }

    /**
     * Queues an AddPhotoFileRunnable for the path on the handler, so it runs on the handler's
     * thread. It does nothing after onDestroy has cleared the handler.
     */
    public static void postPath(PhotoChooseActivity activity, String path) {
        if (activity.handler!=null)activity.handler.post(new AddPhotoFileRunnable(activity,path));
    }
}
