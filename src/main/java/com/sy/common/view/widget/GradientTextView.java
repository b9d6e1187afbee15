/*
 * Draws its text with a three-color diagonal gradient read from XML attributes, with built-in
 * colors as fallback. The constructor only stores the colors and the flag; the shader is built in
 * onLayout from the current size and set on the text paint, so colors changed later take effect
 * only at the next changed layout.
 */
package com.sy.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sy.common.R;

/**
 * 可以渐变颜色的文本
 */
public class GradientTextView extends AppCompatTextView {
    /**
     * 起始颜色
     */
    @ColorInt
    public int startColor;

    /**
     * 中间颜色
     */
    @ColorInt
    public int centerColor;

    /**
     * 结束颜色
     */
    @ColorInt
    public int endColor;

    /**
     * 是否采用渐变颜色填充
     */
    public boolean useLinearGradient;

    /**
     * 渐变
     */
    public LinearGradient gradient;

    public GradientTextView(@NonNull Context context) {
        this(context, null, 0);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typed array has to be recycled once read, as done below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        startColor = typedArray.getColor(R.styleable.GradientTextView_startGradientColor, getResources().getColor(R.color.color_EE0979));
        centerColor = typedArray.getColor(R.styleable.GradientTextView_centerGradientColor, getResources().getColor(R.color.color_FF6A00));
        endColor = typedArray.getColor(R.styleable.GradientTextView_endGradientColor, getResources().getColor(R.color.color_FF6A00));
        // The gradient is on unless the XML turns it off; when off, no shader is ever set and the
        // plain text color applies.
        useLinearGradient = typedArray.getBoolean(R.styleable.GradientTextView_linearGradient, true);
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is made again at each changed layout, so it spans the current size.
        if (changed && useLinearGradient) {
            // Runs from the top-left to the bottom-right corner with the center color at the
            // midpoint; CLAMP repeats the end colors past the edges.
            gradient = new LinearGradient(0, 0, getWidth(), getHeight(), new
                    int[]{startColor, centerColor, endColor}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        }
    }
}
