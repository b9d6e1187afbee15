package com.sy.utils;

import android.content.Context;

import com.sy.helper.GlobalCtxHelper;

import java.io.File;

/**
 * App storage paths and file removal.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The app's external files dir (internal files dir when there is none) followed by path. The
     * parent folder of the result is created, so a caller can mkdir the last part.
     */
    public static String getLocalPath(String path) {
        Context context = GlobalCtxHelper.application;
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        String localPath = root.getAbsolutePath() + path;
        File parent = new File(localPath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return localPath;
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
