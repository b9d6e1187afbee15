/*
 * A test ContentProvider registered under the "media" authority that stands in for the media
 * store. It lists the JPEG and PNG files in the DCIM folder of Robolectric's mounted external
 * storage. install must run first: it mounts storage, makes the storage root the public-directory
 * base so DCIM lies inside it, and registers the provider. addPhoto and writeJpeg create
 * solid-colour JPEGs, and query rebuilds its rows from the folder's current files on every call.
 * Insert, update and delete change nothing.
 */
package com.sy.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** The phone's storage and media store as the OS keeps them: the photos are the images in the DCIM folder. */
public class PhoneGallery extends ContentProvider {

    /** Mounts the storage (its public folders such as DCIM inside it, as on a phone) and puts the media store in place. */
    public static void install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Setting the public-directory base to the storage root makes DIRECTORY_DCIM resolve to a
        // DCIM folder inside that root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Robolectric.setupContentProvider(PhoneGallery.class, "media");
    }

    public static File dcim() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // mkdirs is called on every use, so the folder exists before files are written or listed.
        // Its result is ignored when the folder is already there.
        dir.mkdirs();
        return dir;
    }

    /** A photo of width x height pixels taken earlier: a JPEG in DCIM. */
    public static File addPhoto(String name, int width, int height) throws IOException {
        File file = new File(dcim(), name);
        writeJpeg(file, width, height);
        return file;
    }

    public static void writeJpeg(File file, int width, int height) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            writeJpeg(out, width, height);
        }
    }

    public static void writeJpeg(java.io.OutputStream out, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Every photo is one flat colour. Only its pixel size and JPEG format vary.
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI, projection, selection and sort order are ignored. Every query returns these
        // four columns for all matching files.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "date_modified"});
        // The extension match is case-sensitive, so a file named "a.JPG" is not listed.
        File[] files = dcim().listFiles((dir, name) -> name.endsWith(".jpg") || name.endsWith(".png"));
        // Files are ordered oldest first, so ids run from 1 upward in age order. For example, with
        // two photos the older one gets _id 1.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length; i++) {
            // date_modified is in seconds: a lastModified of 1700123456789 ms becomes 1700123456.
            cursor.addRow(new Object[]{i + 1, files[i].getAbsolutePath(),
                    files[i].getName().endsWith(".png") ? "image/png" : "image/jpeg", files[i].lastModified() / 1000});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are not supported: insert returns null and changes nothing.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
