package com.sy.mine;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The device's media index as the OS keeps it (authority "media"): rows of the images on the
 * device, each naming its file. Photos the camera app took are added with {@link #takePhoto}.
 */
public class MineMediaStore extends ContentProvider {

    private static final String[] COLUMNS = {"_id", "_data", "mime_type", "date_modified", "_display_name"};
    private final List<Object[]> rows = new ArrayList<>();

    /** Mounts the shared storage (its DCIM etc. under its root, as on a device) and installs the index. */
    public static MineMediaStore install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        return Robolectric.buildContentProvider(MineMediaStore.class).create(MediaStore.AUTHORITY).get();
    }

    /** A small JPEG in DCIM/Camera, indexed as the camera app's saving it would index it. */
    public File takePhoto(String name, int color) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            jpeg(color, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("mime_type", "image/jpeg");
        values.put("_display_name", file.getName());
        getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /**
     * The camera app asked for a capture: it writes the photo where the caller's EXTRA_OUTPUT points.
     * (The stream is closed through its descriptor: closing the ParcelFileDescriptor itself needs
     * java.io opened to Robolectric, which the build does not do.)
     */
    public void capture(Uri output, int color) throws Exception {
        ParcelFileDescriptor descriptor = getContext().getContentResolver().openFileDescriptor(output, "w");
        try (OutputStream out = new FileOutputStream(descriptor.getFileDescriptor())) {
            jpeg(color, out);
        }
    }

    private static void jpeg(int color, OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = rows.size() + 1;
        rows.add(new Object[]{id, values.getAsString("_data"), values.getAsString("mime_type"),
                System.currentTimeMillis() / 1000, values.getAsString("_display_name")});
        return ContentUris.withAppendedId(uri, id);
    }

    /** Answers the image queries: the selection may only ask for mime types (selectionArgs). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] row : rows) {
            if (selectionArgs == null || Arrays.asList(selectionArgs).contains(row[2])) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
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
