package com.sy.zegochat.faceunity.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a video view to its own bounds with rounded corners of the given radius in px.
 */
public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {
    public float radius;

    public TextureVideoViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
