package com.sy.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Saves the bitmap as a JPEG named fileName in dirPath (created if missing) and returns the
     * file, or null when it could not be written.
     */
    public static File saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            KLog.e("Save bitmap failed: " + e.getMessage());
            return null;
        }
    }
}
