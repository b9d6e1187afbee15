/*
 * Takes its paths, chosen list, start position and limit from intent extras made by buildIntent,
 * falling back to TransferDataManager for the paths, and shows each path as a ViewPager page. The
 * current position is shared by the pager callback, the choose toggle and refreshViews, which
 * rewrites the title as position/total and, outside preview-only mode, the choose mark and the
 * finish action's count. Going back returns the chosen list as the result, while the finish action
 * posts it as an event and closes.
 */
package com.sy.view.album.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sy.base.BaseActivity;
import com.sy.base.R;
import com.sy.base.presenter.BasePresenter;
import com.sy.event.IEventConst;
import com.sy.helper.StringHelper;
import com.sy.view.album.controller.TransferDataManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoPreviewTextAction;

/**
 * Pages through photos. Opened from the chooser it also lets the user (un)choose each photo: back
 * returns the chosen paths, the title bar action sends them (event 1002). Opened as a plain
 * preview it only shows the photos.
 */
public class PhotoPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private static final String EXTRA_PREVIEW_ONLY = "extra_preview_only";
    private static final String EXTRA_PATHS = "extra_paths";
    private static final String EXTRA_CHOSEN = "extra_chosen";
    private static final String EXTRA_POSITION = "extra_position";
    private static final String EXTRA_MAX_SIZE = "extra_max_size";

    /**
     * Preview-only is the default, both here and when the extra is absent.
     */
    public boolean previewOnly = true;
    public List<String> paths = new ArrayList<>();
    /**
     * An ArrayList because backPage puts it straight into the result intent.
     */
    public ArrayList<String> chosen = new ArrayList<>();
    public int position;
    /**
     * Upper bound for chosen.size(); without an extra it is the number of paths.
     */
    public int maxSize;
    public ViewPager viewPager;
    public TextView chooseView;
    public TextView finishView;

    /**
     * Previews a single photo.
     */
    public static void actionStart(Context context, boolean previewOnly, String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        // The single path is its own list and its own limit, so maxSize is 1 and nothing starts
        // chosen.
        actionStart(context, previewOnly, paths, new ArrayList<>(), path, 0, paths.size());
    }

    public static void actionStart(Context context, boolean previewOnly, List<String> paths, List<String> chosen,
                                   String path, int position, int maxSize) {
        // Started with startActivity, so no caller receives the result backPage sets.
        context.startActivity(buildIntent(context, previewOnly, paths, chosen, position, maxSize));
    }

    /**
     * A null paths list is taken from {@link TransferDataManager}; the chosen paths come back with
     * requestCode as {@link PhotoChooseActivity#EXTRA_RESULT_DATA}.
     */
    public static void actionStart(Activity activity, boolean previewOnly, List<String> paths, List<String> chosen,
                                   String path, int position, int requestCode, int maxSize) {
        activity.startActivityForResult(buildIntent(activity, previewOnly, paths, chosen, position, maxSize), requestCode);
    }

    private static Intent buildIntent(Context context, boolean previewOnly, List<String> paths, List<String> chosen,
                                      int position, int maxSize) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra(EXTRA_PREVIEW_ONLY, previewOnly);
        // Leaving the extra out signals initBundleExtras to read TransferDataManager instead.
        if (paths != null) {
            intent.putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(paths));
        }
        // chosen must not be null, since the ArrayList copy constructor needs a collection.
        intent.putStringArrayListExtra(EXTRA_CHOSEN, new ArrayList<>(chosen));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_MAX_SIZE, maxSize);
        // Starting an activity from a non-Activity context needs NEW_TASK, or the system throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {

    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_photo_preview);
        chooseView = findViewById(R.id.tv_photo_choose);
    }

    @Override
    public void initBundleExtras(Bundle extras) {
        previewOnly = extras.getBoolean(EXTRA_PREVIEW_ONLY, true);
        List<String> list = extras.getStringArrayList(EXTRA_PATHS);
        if (list == null) {
            // The handoff list is read once and cleared, so a later open without paths does not
            // see stale data.
            list = TransferDataManager.getInstance().getTransferData();
            TransferDataManager.getInstance().setTransferData(null);
            if (list != null) {
                // Written back so later reads of this intent's extras still find the paths after
                // the manager was cleared.
                getIntent().putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(list));
            }
        }
        if (list != null) {
            paths = list;
        }
        ArrayList<String> chosenList = extras.getStringArrayList(EXTRA_CHOSEN);
        if (chosenList != null) {
            // Copied so toggling changes this activity's own list, not the extras'.
            chosen = new ArrayList<>(chosenList);
        }
        position = extras.getInt(EXTRA_POSITION, 0);
        // The default uses paths.size(), so this must come after paths is set; e.g. 12 paths and
        // no limit extra allow all 12.
        maxSize = extras.getInt(EXTRA_MAX_SIZE, paths.size());
    }

    @Override
    public void initListener() {
        chooseView.setOnClickListener(v -> toggleChosen());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (previewOnly) {
            gone(chooseView);
        } else {
            // finishView exists only outside preview-only mode, which is the only case where
            // refreshViews touches it.
            finishView = (TextView) titleBar.addAction(new PhotoPreviewTextAction(this, finishText()));
        }
        viewPager.setAdapter(new PreviewPagerAdapter());
        viewPager.addOnPageChangeListener(this);
        // refreshViews is called directly next, so the title is right even at position 0, where no
        // page change fires.
        viewPager.setCurrentItem(position, false);
        refreshViews();
    }

    private void toggleChosen() {
        String path = paths.get(position);
        // remove tells whether the path was chosen; an unchosen path is added only below maxSize,
        // e.g. with maxSize 9 and 9 chosen a tenth shows a toast instead.
        if (!chosen.remove(path)) {
            if (chosen.size() >= maxSize) {
                showToast(R.string.str_photo_select_num_limit);
                return;
            }
            chosen.add(path);
        }
        refreshViews();
    }

    private void refreshViews() {
        // One-based title, e.g. position 0 of 5 paths reads 1/5.
        titleBar.setTitle((position + 1) + "/" + paths.size());
        if (!previewOnly) {
            // The isEmpty check keeps paths.get from throwing on an empty list.
            chooseView.setSelected(!paths.isEmpty() && chosen.contains(paths.get(position)));
            finishView.setText(finishText());
        }
    }

    private String finishText() {
        // The count goes in as one string, e.g. 3 chosen with maxSize 9 gives 3/9.
        return StringHelper.ls(R.string.str_photo_finish_select_format, chosen.size() + "/" + maxSize);
    }

    @Override
    public int setTitleBarBackground() {
        return COLOR_MAIN;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Updates the shared position that toggleChosen reads, so the choose button acts on the
        // visible photo.
        this.position = position;
        refreshViews();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Opened from the chooser, going back hands it the chosen paths.
     */
    @Override
    public void backPage() {
        if (!previewOnly) {
            // The whole chosen list becomes the result, changed or not; in preview-only mode no
            // result is set.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoChooseActivity.EXTRA_RESULT_DATA, chosen));
        }
        super.backPage();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through backPage so it also returns the chosen list.
        backPage();
    }

    /**
     * With nothing chosen the send action only goes back.
     */
    public static boolean shouldGoBack(PhotoPreviewActivity activity) {
        return activity.chosen.isEmpty();
    }

    /**
     * Sends the chosen paths to the chooser, which returns them to its caller.
     */
    public static void handleTextAction(PhotoPreviewActivity activity) {
        // A copy is sent, so later changes to chosen do not reach the receiver.
        activity.sendEventBus(IEventConst.EVENT_PHOTO_UPDATE, new ArrayList<>(activity.chosen));
        activity.finish();
    }

    private class PreviewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are the ImageViews themselves, because instantiateItem returns the view it
            // adds.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide loads the path each time a page is created.
            Glide.with(PhotoPreviewActivity.this).load(paths.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's view when the pager drops it, so only the pages the pager keeps
            // stay in the container.
            container.removeView((View) object);
        }
    }
}
