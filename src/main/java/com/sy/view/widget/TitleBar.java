/*
 * Builds three children in code inside a FrameLayout. At the start is a TextView that holds the
 * left icon and text. In the middle is a single-line title with 64 dp side margins. At the end is
 * a horizontal LinearLayout of action views. Each Action becomes an ImageView when its text is
 * empty, otherwise a TextView in the current action text colour; the view keeps the Action as its
 * tag and passes clicks to performAction. The bar's height becomes 48 dp unless the parent gives
 * an exact height.
 */
package com.sy.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Screen header: a left view (icon and/or text) at the start, a centred title and a row of
 * actions at the end. Start and end follow the layout direction.
 */
public class TitleBar extends FrameLayout {

    private static final int DEFAULT_HEIGHT_DP = 48;
    /**
     * Horizontal padding of the left view and of every action, which widens their touch areas.
     */
    private static final int ACTION_PADDING_DP = 12;

    private TextView mLeftText;
    private TextView mTitleText;
    private LinearLayout mRightLayout;
    /**
     * Kept so that actions added after setActionTextColor get the same colour.
     */
    private int mActionTextColor = Color.WHITE;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int padding = dp(ACTION_PADDING_DP);

        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftText.setTextColor(Color.BLACK);
        mLeftText.setPadding(padding, 0, padding, 0);
        mLeftText.setCompoundDrawablePadding(dp(4));
        // Full height and start gravity put the left view at the left in left-to-right layouts and
        // at the right in right-to-left ones.
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleText.setTextColor(Color.BLACK);
        mTitleText.setSingleLine();
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // The 64 dp on each side keeps the centred title clear of the left view and the actions;
        // longer titles end in an ellipsis.
        titleParams.leftMargin = dp(64);
        titleParams.rightMargin = dp(64);
        addView(mTitleText, titleParams);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At-most and unspecified specs, such as wrap_content, are replaced by an exact 48 dp;
        // match_parent or a fixed height stays as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(DEFAULT_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 4 dp at density 2.625 gives 10.5 + 0.5, which is 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    public void setTitle(int resId) {
        mTitleText.setText(resId);
    }

    public void setTitleColor(int color) {
        mTitleText.setTextColor(color);
    }

    public void setTitleFakeBold(boolean fakeBold) {
        mTitleText.getPaint().setFakeBoldText(fakeBold);
        // Fake bold changes only the paint, which does not redraw by itself.
        mTitleText.invalidate();
    }

    public TextView getTitleTextView() {
        return mTitleText;
    }

    public void setLeftImageResource(int resId) {
        // The relative form puts the icon on the start side; resId 0 removes it.
        mLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(CharSequence text) {
        mLeftText.setText(text);
    }

    public void setLeftClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
    }

    public View getLeftView() {
        return mLeftText;
    }

    /**
     * Views added straight to this layout count in getActionCount and removeActionAt like actions
     * do.
     */
    public LinearLayout getmRightLayout() {
        return mRightLayout;
    }

    /**
     * Colour of the text actions, the ones added now and later.
     */
    public void setActionTextColor(int color) {
        mActionTextColor = color;
        // Recolours existing TextView children; icon actions are ImageViews and are skipped.
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View child = mRightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    public View addAction(Action action) {
        // Appending at the child count puts the action at the end side.
        return addAction(action, mRightLayout.getChildCount());
    }

    public View addAction(final Action action, int index) {
        View view;
        // TextUtils.isEmpty treats null and "" alike, so an ImageAction, whose text is null, gets
        // an icon.
        if (TextUtils.isEmpty(action.getText())) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.getDrawable());
            image.setScaleType(ImageView.ScaleType.CENTER);
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(mActionTextColor);
            view = text;
        }
        int padding = dp(ACTION_PADDING_DP);
        view.setPadding(padding, 0, padding, 0);
        // The tag lets a caller get the Action back from the view.
        view.setTag(action);
        view.setOnClickListener(v -> action.performAction(v));
        // Match-parent height makes the whole bar height clickable for the action.
        mRightLayout.addView(view, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void removeActionAt(int index) {
        // The index is the position among the layout's children, in display order.
        mRightLayout.removeViewAt(index);
    }

    public void removeAllActions() {
        mRightLayout.removeAllViews();
    }

    public int getActionCount() {
        return mRightLayout.getChildCount();
    }

    /**
     * A title bar button: a text, or an icon when the text is empty.
     */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    public abstract static class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            // Null text sends addAction down the icon branch.
            return null;
        }
    }

    public abstract static class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            // Non-empty text makes addAction build a TextView and leave getDrawable unused.
            return mText;
        }
    }
}
