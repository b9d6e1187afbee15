package com.sy.view.album.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Starts the crop screen ({@link UCropActivity}) for a source image; the cropped image is written
 * to the destination, whose Uri comes back in the result and is read with {@link #getOutput}.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "com.sy.view.album.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.sy.view.album.ucrop.OutputUri";
    /** Width and height of the crop frame's ratio; 0 for both keeps the source image's ratio. */
    static final String EXTRA_ASPECT_RATIO_X = "com.sy.view.album.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.sy.view.album.ucrop.AspectRatioY";
    static final String EXTRA_OPTIONS = "com.sy.view.album.ucrop.Options";

    private final Intent cropIntent = new Intent();

    public UCrop(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_INPUT_URI, source);
        cropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop useSourceImageAspectRatio() {
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_X, 0f);
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, 0f);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropIntent.putExtra(EXTRA_OPTIONS, options);
        return this;
    }

    /**
     * Opens the crop screen; the result arrives with {@link #REQUEST_CROP}.
     */
    public void start(Activity activity) {
        cropIntent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * How the crop screen looks and how it saves the cropped image.
     */
    public static class Options implements Parcelable {
        private final Bundle optionBundle;

        public Options() {
            optionBundle = new Bundle();
        }

        protected Options(Parcel in) {
            optionBundle = in.readBundle(Options.class.getClassLoader());
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString("CompressionFormatName", format.name());
        }

        /** 0 to 100. */
        public void setCompressionQuality(int compressQuality) {
            optionBundle.putInt("CompressionQuality", compressQuality);
        }

        /** 0 keeps the theme's colour. */
        public void setToolbarColor(int color) {
            optionBundle.putInt("ToolbarColor", color);
        }

        /** 0 keeps the theme's colour. */
        public void setStatusBarColor(int color) {
            optionBundle.putInt("StatusBarColor", color);
        }

        Bitmap.CompressFormat getCompressionFormat() {
            return Bitmap.CompressFormat.valueOf(optionBundle.getString("CompressionFormatName", Bitmap.CompressFormat.JPEG.name()));
        }

        int getCompressionQuality() {
            return optionBundle.getInt("CompressionQuality", 90);
        }

        int getToolbarColor() {
            return optionBundle.getInt("ToolbarColor");
        }

        int getStatusBarColor() {
            return optionBundle.getInt("StatusBarColor");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeBundle(optionBundle);
        }

        public static final Creator<Options> CREATOR = new Creator<Options>() {
            @Override
            public Options createFromParcel(Parcel in) {
                return new Options(in);
            }

            @Override
            public Options[] newArray(int size) {
                return new Options[size];
            }
        };
    }
}
