/*
 * SwipeRecyclerView drives this footer through the LoadMoreView callbacks, each of which sets the
 * footer's visibility, the spinner and the message for one state. The listener handed over in
 * onWaitToLoadMore is kept until a tap on the footer uses it, which switches to the loading look
 * and asks the list for the next page.
 */
package com.sy.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sy.common.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Footer of a SwipeRecyclerView list that shows the load-more state: a spinner while loading, a
 * "no more data" text at the end, an error text, and a "tap to load more" text that loads on tap.
 */
public class VChatLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    public ProgressBar progressBar;
    public TextView messageView;
    public SwipeRecyclerView.LoadMoreListener loadMoreListener;

    public VChatLoadMoreView(Context context) {
        this(context, null, 0);
    }

    public VChatLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // Hidden until the list reports its first state.
        setVisibility(GONE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // The layout is inflated into this view, so the two children are looked up on this.
        inflate(context, R.layout.x_recycler_view_load_more, this);
        progressBar = findViewById(R.id.progress_bar);
        messageView = findViewById(R.id.tv_load_more_message);
        // The whole footer, not only the text, takes the tap.
        setOnClickListener(this);
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        messageView.setVisibility(VISIBLE);
        messageView.setText(R.string.x_recycler_load_more_message);
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // With no more data, the text tells an empty list apart from an exhausted one.
        if (!hasMore) {
            setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            messageView.setVisibility(VISIBLE);
            messageView.setText(dataEmpty ? R.string.x_recycler_data_empty : R.string.x_recycler_more_not);
        } else {
            // INVISIBLE rather than GONE keeps the footer's height while more pages may follow.
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        messageView.setText(R.string.x_recycler_click_load_more);
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        // A null or empty message falls back to the generic error string.
        messageView.setText(errorMessage == null || errorMessage.isEmpty()
                ? getResources().getString(R.string.x_recycler_load_error) : errorMessage);
    }

    @Override
    public void onClick(View v) {
        // Only a waiting footer loads on tap, and only once per wait.
        if (loadMoreListener != null) {
            SwipeRecyclerView.LoadMoreListener listener = loadMoreListener;
            // Cleared before onLoadMore runs, so a second tap during loading does nothing and a
            // listener set again from inside onLoadMore is not wiped.
            loadMoreListener = null;
            onLoading();
            listener.onLoadMore();
        }
    }
}
