/*
 * Lets the user choose part of an image and saves that part. onCreate reads the Uris, aspect ratio
 * and options from the starting intent, then hands a downsampled bitmap to CropImageView. Confirm
 * crops that bitmap, writes it to the output Uri and returns the Uri as RESULT_OK. The bitmap is
 * shared by onCreate, cropAndFinish and onDestroy.
 */
package com.sy.view.album.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sy.base.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen started by {@link UCrop}: the user places the frame, confirm writes that part of
 * the image to the output Uri and returns it; cancel returns nothing.
 */
public class UCropActivity extends AppCompatActivity {
    /** Longest side the source is decoded to, to keep the bitmap in memory bounds. */
    private static final int MAX_DECODE_SIZE = 2048;

    private CropImageView cropImageView;
    private Bitmap bitmap;
    private Uri outputUri;
    private UCrop.Options options;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ucrop);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        options = intent.getParcelableExtra(UCrop.EXTRA_OPTIONS);
        if (options == null) {
            options = new UCrop.Options();
        }
        if (options.getToolbarColor() != 0) {
            findViewById(R.id.ll_crop_bar).setBackgroundColor(options.getToolbarColor());
        }
        if (options.getStatusBarColor() != 0) {
            getWindow().setStatusBarColor(options.getStatusBarColor());
        }
        cropImageView = findViewById(R.id.crop_image_view);
        findViewById(R.id.tv_crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_crop_confirm).setOnClickListener(v -> cropAndFinish());

        // A failed decode finishes here, before setImage, so the crop view never gets a null
        // bitmap.
        bitmap = decode(inputUri);
        if (bitmap == null) {
            Toast.makeText(this, R.string.str_photo_loading_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The ratio is x / y, so 16 and 9 give about 1.78. If either part is missing or not
        // positive, 0 is passed instead.
        float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        cropImageView.setImage(bitmap, x > 0 && y > 0 ? x / y : 0);
    }

    /**
     * Decodes in two passes, each on a new stream. The first reads only the size; the second
     * decodes with a power-of-two sample size that brings the longest side to MAX_DECODE_SIZE or
     * less. I/O or permission failures return null.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            // This is integer division. For 5000x3000, 5000 and 2500 exceed 2048 but 1250 does
            // not, so inSampleSize ends at 4.
            while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_DECODE_SIZE) {
                decode.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, decode);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void cropAndFinish() {
        Rect rect = cropImageView.getCropRect();
        // The rectangle is used as pixels of the downsampled bitmap, so the saved image can be
        // smaller than the source file.
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        // On a write failure the screen stays open with a toast, so confirm can be tried again.
        // The result is set only after a successful write.
        try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
            cropped.compress(options.getCompressionFormat(), options.getCompressionQuality(), out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.str_photo_loading_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
