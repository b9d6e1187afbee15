/*
 * Lets an Activity obtain a picture from the camera or the album, optionally crop it, and hand the
 * resulting file path to a PictureSelectListener. executePicture requests runtime permissions and
 * passes this manager to a camera or album listener. The host Activity then forwards its results
 * to onActivityResult, which handles request code 1000 (capture file), 2000 (album Uri) and 3000
 * (crop output). Captured and cropped images live in the local /VChat/capture/ folder under
 * fileName. createCaptureFile prepares that file and photoUri, and startCrop hands both to the
 * system crop action; the chained setters configure fields that these later steps read.
 */
package com.sy.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.sy.base.R;
import com.sy.helper.StringHelper;
import com.sy.helper.ToastHelper;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import unnamed.AlbumPickListener;
import unnamed.ByteBufNioHelper;
import unnamed.CameraPickListener;

public class SelectPictureManager {
    // 相机
    public static final int TAKE_PHOTO = 1;
    // 相册
    public static final int CHOOSE_PHOTO = 2;

    public boolean needCrop = false;
    public boolean scaleable = true;
    public boolean continuous = false;
    /**
     * Selects the branch in executePicture, TAKE_PHOTO or CHOOSE_PHOTO; any other value, including
     * the default 0, makes executePicture do nothing.
     */
    public int operatorCode;
    /**
     * Starts as "<current millis>.jpg" from the constructor and is replaced when a crop or
     * continuous capture needs a fresh file; previousFileName then holds the replaced name so the
     * crop result can delete it.
     */
    public String fileName;
    public String previousFileName;
    public int aspectX = 1000, aspectY = 1001, outputWidth = 400, outputHeight = 400;
    public Uri photoUri;
    public Activity activity;
    public PictureSelectListener pictureSelectListener;

    public SelectPictureManager(Activity activity) {
        this(activity, null);
    }

    public SelectPictureManager(Activity activity, PictureSelectListener pictureSelectListener) {
        this.activity = activity;
        this.pictureSelectListener = pictureSelectListener;
        fileName = System.currentTimeMillis() + ".jpg";
    }

    public SelectPictureManager setScaleAble(boolean scaleAble) {
        this.scaleable = scaleAble;
        return this;
    }

    public SelectPictureManager setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
        return this;
    }

    public SelectPictureManager setOperatorCode(int operatorCode) {
        this.operatorCode = operatorCode;
        return this;
    }

    // 是否需要创建新文件，要在照相之前创建，用于获得多张照片
    public SelectPictureManager setContinuous(boolean continuous) {
        this.continuous = continuous;
        return this;
    }

    // 1：1 1：2 ……
    public SelectPictureManager setAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        return this;
    }

    // 输出尺寸
    public SelectPictureManager setOutPutSize(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        return this;
    }

    public void setPictureSelectListener(PictureSelectListener pictureSelectListener) {
        this.pictureSelectListener = pictureSelectListener;
    }

    public void executePicture() {
        // Without an Activity the error goes to the listener's throwError when one is set; only
        // when there is no listener is the NullPointerException thrown.
        if (activity == null) {
            if (pictureSelectListener == null) {
                throw new NullPointerException("Activity must not be null");
            } else {
                pictureSelectListener.throwError(new NullPointerException("Activity must not be null"));
                return;
            }
        }
        // Camera capture needs camera and storage permissions, album picking only storage; each
        // listener is given this manager.
        if (operatorCode == TAKE_PHOTO) {
            // 申请拍照所需权限
            Acp.getInstance(activity).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .build(),
                    new CameraPickListener(this));
        } else if (operatorCode == CHOOSE_PHOTO) {
            // 申请文件读写权限
            Acp.getInstance(activity).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .build(), new AlbumPickListener(this));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, and any unknown request code, is ignored; output is the
        // current capture file in the capture folder.
        if (resultCode == Activity.RESULT_OK) {
            File output = new File(FileUtils.getLocalPath("/VChat/capture/") + fileName);
            switch (requestCode) {
                case 1000:
                    // 拍照文件不存在则提示获取失败
                    if (!output.exists()) {
                        // The failure toast is shown only when a listener is set, and the listener
                        // itself is not called in either case.
                        if (pictureSelectListener != null) {
                            ToastHelper.showMessage(R.string.str_failed_get_picture_path);
                        }
                        return;
                    }
                    // 需要裁剪则先裁剪，否则直接返回路径
                    if (needCrop) {
                        startCrop(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", output) : Uri.fromFile(output));
                    } else {
                        if (pictureSelectListener != null)
                            pictureSelectListener.onPictureSelect(output.getAbsolutePath());
                    }
                    break;
                case 2000:
                    // A null Intent means nothing came back, so the method returns without a
                    // toast.
                    if (data == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    // 根据Uri获取图片路径
                    String path = ByteBufNioHelper.getFilePathFromUri(activity, uri);
                    // An empty path means the Uri could not be mapped to a file; a toast is shown
                    // if a listener is set and no path is delivered.
                    if (StringHelper.isEmpty(path)) {
                        if (pictureSelectListener != null) {
                            ToastHelper.showMessage(R.string.str_failed_get_picture_path);
                        }
                        return;
                    }
                    // 判断图片是否需要裁剪
                    if (needCrop) {
                        File cropFile = new File(path);
                        startCrop(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cropFile) : Uri.fromFile(cropFile));
                    } else {
                        if (pictureSelectListener != null)
                            pictureSelectListener.onPictureSelect(path);
                    }
                    break;
                case 3000:
                    // photoUri is the crop output prepared by createCaptureFile(true), and its
                    // file path is what the listener receives.
                    String filePath = ByteBufNioHelper.getFilePathFromUri(activity, photoUri);
                    // 删掉上一个文件
                    if (!StringHelper.isEmpty(previousFileName)) {
                        // The earlier file is removed from disk right away.
                        new File(FileUtils.getLocalPath("/VChat/capture/") + previousFileName).delete();
                    }
                    if (StringHelper.isEmpty(filePath)) {
                        if (pictureSelectListener != null) {
                            ToastHelper.showMessage(R.string.str_failed_get_picture_path);
                        }
                        return;
                    }
                    if (pictureSelectListener != null)
                        pictureSelectListener.onPictureSelect(filePath);
                    break;
            }
        }
    }

    public interface PictureSelectListener {
        void onPictureSelect(String path);

        void throwError(Exception e);
    }

    /**
     * Without continuous mode, an already prepared URI and name are reused and no new file is
     * made, except for a crop output.
     */
    public final void createCaptureFile(boolean isCrop) {
        if (!continuous && !isCrop && photoUri != null && !StringHelper.isEmpty(fileName)) {
            return;
        }
        // 创建File对象，用于存储拍照后的图片
        File fileDir = new File(FileUtils.getLocalPath("/VChat/capture/"));
        // mkdir creates only the last folder level; a regular file that holds the folder's name is
        // deleted and replaced by a directory.
        if (!fileDir.exists()) {
            fileDir.mkdir();
        } else if (!fileDir.isDirectory()) {
            fileDir.delete();
            fileDir.mkdir();
        }
        File outputImage = new File(FileUtils.getLocalPath("/VChat/capture/") + fileName);
        try {
            // Example: with continuous or crop set and "<millis>.jpg" already on disk, a new name
            // is taken from the current time and the method recurses until the name is free, and
            // for a crop the old name goes to previousFileName; otherwise the existing file is
            // deleted and recreated empty.
            if (outputImage.exists()) {
                if (continuous || isCrop) {
                    if (isCrop) {
                        previousFileName = fileName;
                    }
                    fileName = System.currentTimeMillis() + ".jpg";
                    createCaptureFile(isCrop);
                    return;
                } else {
                    outputImage.delete();
                }
            }
            // A failure to create the file is only printed, and photoUri is still set below.
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 图片文件地址转换成Uri对象（7.0处理）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isCrop) {
            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputImage);
        } else {
            photoUri = Uri.fromFile(outputImage);
        }
    }

    public final void startCrop(Uri uri) {
        // A fresh crop output file is created first so photoUri points to it for EXTRA_OUTPUT
        // below, while uri remains the image being cropped.
        createCaptureFile(true);
        // 裁剪图片的Intent
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 开启剪裁
        intent.putExtra("crop", "true");
        // 裁剪框宽高比例X
        intent.putExtra("aspectX", this.aspectX);
        // 裁剪框宽高比例Y
        intent.putExtra("aspectY", this.aspectY);
        // 指定将要裁剪的图片的大小
        intent.putExtra("outputX", this.outputWidth);
        intent.putExtra("outputY", this.outputHeight);
        // 是否保留比例
        intent.putExtra("scale", this.scaleable);
        // No bitmap is requested in the result Intent; the cropped image is written to the
        // EXTRA_OUTPUT Uri instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // 输出格式，一般设为Bitmap.CompressFormat.JPEG;PNG断透明背景,JPEG不透
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 允许在通过intent传递URI的同时，传递读取权限。
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The result arrives in onActivityResult as request code 3000, which reads the image back
        // from photoUri.
        activity.startActivityForResult(intent, 3000);
    }
}
