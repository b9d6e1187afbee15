/*
 * Colours substrings by rebuilding the text as a SpannableString with ForegroundColorSpan.
 * setTextContent, setClickableText and setClickableTextColor each call highlight, so the target
 * ends up coloured whichever is set first. setSpanColorKeyWords replaces the text on its own and
 * ignores clickableText.
 */
package com.sy.view.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.sy.base.R;

import java.util.List;

/**
 * Text view whose text can have one part (the clickable text) or several key words drawn in their
 * own colour.
 */
public class PartClickableTextView extends AppCompatTextView {
    private String clickableText;
    private int clickableTextColor;

    public PartClickableTextView(Context context) {
        this(context, null);
    }

    public PartClickableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PartClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clickableTextColor = ContextCompat.getColor(context, R.color.main_color);
    }

    public void setTextContent(String content) {
        setText(content);
        highlight();
    }

    /**
     * Colours the first occurrence of clickableText in the current text.
     */
    public void setClickableText(String clickableText) {
        this.clickableText = clickableText;
        highlight();
    }

    public void setClickableTextColor(int color) {
        this.clickableTextColor = color;
        highlight();
    }

    private void highlight() {
        // toString drops the spans from earlier calls, so a new target or colour replaces the old
        // highlight instead of adding to it.
        String content = getText().toString();
        int start = clickableText == null ? -1 : content.indexOf(clickableText);
        // A null target gives -1 and the check stops there, so isEmpty is never called on null;
        // the text is then left as it is.
        if (start < 0 || clickableText.isEmpty()) {
            return;
        }
        SpannableString text = new SpannableString(content);
        // Example: "Read the terms" with target "terms" gives start 9 and a span from 9 to 14.
        // With exclusive flags, text inserted at either edge is not coloured.
        text.setSpan(new ForegroundColorSpan(clickableTextColor), start, start + clickableText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    /**
     * Shows text with every occurrence of each key word in color.
     */
    public void setSpanColorKeyWords(String text, List<String> keyWords, int color) {
        SpannableString spannable = new SpannableString(text);
        for (String keyWord : keyWords) {
            if (keyWord == null || keyWord.isEmpty()) {
                continue;
            }
            // Each search resumes after the end of the last match, so overlapping matches are
            // skipped: "aa" in "aaa" colours only 0 to 2. An empty word would never advance the
            // loop, which is why it is skipped above.
            for (int start = text.indexOf(keyWord); start >= 0; start = text.indexOf(keyWord, start + keyWord.length())) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + keyWord.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
    }
}
