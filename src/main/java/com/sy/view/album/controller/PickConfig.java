/*
 * Collects chooser settings in Builder, whose defaults are single pick, 4 columns, at most 9
 * photos and a 1:1 crop ratio, and build() hands them to the constructor. The constructor copies
 * every setting into a bundle under fixed keys, nests it in the intent as extra_pick_bundle and
 * starts the chooser for a result, so creating a PickConfig is what opens the screen.
 */
package com.sy.view.album.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sy.view.album.page.PhotoChooseActivity;
import com.sy.view.album.ucrop.UCrop;

/**
 * Opens the photo chooser with the builder's settings. The chosen paths come back to the activity
 * with {@link #PICK_REQUEST_CODE} as the string list extra {@link PhotoChooseActivity#EXTRA_RESULT_DATA}.
 */
public class PickConfig {
    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;
    public static final int DEFAULT_SPANCOUNT = 4;
    public static final int DEFAULT_PICKSIZE = 9;
    public static final int PICK_REQUEST_CODE = 10607;

    public PickConfig(Activity activity, Builder builder) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_span_count", builder.spanCount);
        bundle.putInt("extra_pick_mode", builder.pickMode);
        bundle.putInt("extra_max_size", builder.maxPickSize);
        bundle.putBoolean("extra_isneed_crop", builder.isNeedCrop);
        bundle.putBoolean("extra_isneed_camera", builder.isNeedCamera);
        bundle.putBoolean("extra_issquare_crop", builder.isSquareCrop);
        bundle.putFloat("extra_crop_width_ratio", builder.widthRatio);
        bundle.putFloat("extra_crop_height_ratio", builder.heightRatio);
        // Null when setUropOptions was never called.
        bundle.putParcelable("extra_ucrop_options", builder.options);
        Intent intent = new Intent(activity, PhotoChooseActivity.class);
        intent.putExtra("extra_pick_bundle", bundle);
        // The activity passed in, the builder's own, is the one that receives the result.
        activity.startActivityForResult(intent, PICK_REQUEST_CODE);
    }

    /**
     * Every setter returns the builder so calls chain; no value is checked, so what is set goes
     * into the bundle as given.
     */
    public static class Builder {
        private final Activity activity;
        private int spanCount = DEFAULT_SPANCOUNT;
        private int pickMode = MODE_SINGLE_PICK;
        private int maxPickSize = DEFAULT_PICKSIZE;
        private boolean isNeedCrop;
        private boolean isNeedCamera;
        private boolean isSquareCrop;
        private float widthRatio = 1;
        private float heightRatio = 1;
        private UCrop.Options options;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        public Builder isneedcrop(boolean isNeedCrop) {
            this.isNeedCrop = isNeedCrop;
            return this;
        }

        public Builder isNeedCamera(boolean isNeedCamera) {
            this.isNeedCamera = isNeedCamera;
            return this;
        }

        /** True crops to the withAspectRatio ratio (1:1 unless given), false keeps the image's ratio. */
        public Builder isSquareCrop(boolean isSquareCrop) {
            this.isSquareCrop = isSquareCrop;
            return this;
        }

        /**
         * Kept as two floats, e.g. 16 and 9 for a wide crop, not reduced to one ratio.
         */
        public Builder withAspectRatio(float widthRatio, float heightRatio) {
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            this.options = options;
            return this;
        }

        /** Opens the chooser. */
        public PickConfig build() {
            // Each call starts a new chooser, so call it once per pick.
            return new PickConfig(activity, this);
        }
    }
}
