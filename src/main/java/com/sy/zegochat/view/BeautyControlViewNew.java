/*
 * Beauty panel: the constructor inflates the layout, hooks both tabs to one option listener, fills
 * the horizontal filter list and checks the blur option so the slider starts on its level. Moving
 * the slider calls onLevelChanged, which writes BeautyParameterModel and, once
 * setOnFaceUnityControlListener has given a renderer, sends the value on. skinBeautySelected
 * decides where the slider's value goes, and sSelectedFilterIndex decides which row is drawn
 * selected. Outside listeners reach the view's state through the static helpers, which take the
 * view as their first argument.
 */
package com.sy.zegochat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.zegochat.R;
import com.sy.zegochat.faceunity.FURenderer;
import com.sy.zegochat.faceunity.entity.BeautyParameterModel;
import com.sy.zegochat.faceunity.entity.Filter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BeautyOptionClickListener;
import unnamed.FilterClickListener;

/**
 * 美颜面板：两个页签，"美颜"是磨皮、美白、红润三个选项，"滤镜"是滤镜列表，下方共用一个强度滑条。
 * 取值存在 BeautyParameterModel，交给 setOnFaceUnityControlListener 设置的渲染器。
 */
public class BeautyControlViewNew extends FrameLayout {
    /**
     * FaceUnity 滤镜名（filter_name 参数取值）与列表中的图标、名称
     */
    public static final List<Filter> FILTERS = new ArrayList<>();

    static {
        // Adds the model's current filter object itself; while that field still holds its initial
        // origin filter, origin is the list's first entry.
        FILTERS.add(BeautyParameterModel.sFilter);
        FILTERS.add(new Filter("ziran1", R.drawable.ic_beauty_filter_ziran, R.string.str_beauty_filter_ziran));
        FILTERS.add(new Filter("fennen1", R.drawable.ic_beauty_filter_fennen, R.string.str_beauty_filter_fennen));
        FILTERS.add(new Filter("bailiang1", R.drawable.ic_beauty_filter_bailiang, R.string.str_beauty_filter_bailiang));
    }

    /**
     * Both renderer fields are set together by setOnFaceUnityControlListener and stay null until
     * then, so levels changed earlier land only in BeautyParameterModel.
     */
    public FURenderer mOnFaceUnityControlListener;
    /**
     * Hears the chosen filter name; the renderer, once one is set.
     */
    public FURenderer mFilterSelectedListener;
    /**
     * Per-view index into filters of the row drawn as selected; FilterAdapter compares each bound
     * position against it.
     */
    public int sSelectedFilterIndex;
    /**
     * True for the beauty-options tab, false for the filter tab; onLevelChanged reads it to route
     * a slider move, and the panel opens on the beauty tab.
     */
    public boolean skinBeautySelected = true;

    public TextView skinBeautyTab;
    public View skinBeautyBottomLine;
    public TextView filterTab;
    public View filterBottomLine;
    public BeautyBoxGroup beautyBoxGroup;
    public RecyclerView filterRecyclerView;
    public SeekBar levelSeekBar;
    /**
     * Points at the static FILTERS list, so every panel shows the same list object.
     */
    public List<Filter> filters = FILTERS;
    public FilterAdapter filterAdapter;

    public BeautyControlViewNew(Context context) {
        this(context, null);
    }

    public BeautyControlViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control_new, this);
        skinBeautyTab = findViewById(R.id.beauty_radio_skin_beauty);
        skinBeautyBottomLine = findViewById(R.id.beauty_radio_skin_beauty_bottomline);
        filterTab = findViewById(R.id.beauty_radio_filter);
        filterBottomLine = findViewById(R.id.beauty_filter_bottomline);
        beautyBoxGroup = findViewById(R.id.beauty_box_group);
        filterRecyclerView = findViewById(R.id.beauty_filter_recycler);
        levelSeekBar = findViewById(R.id.beauty_level_seek_bar);

        // The same listener instance goes on all six views of the two tabs, so a tap on a tab's
        // text, area or underline reaches one handler.
        BeautyOptionClickListener optionClickListener = new BeautyOptionClickListener(this);
        int[] optionIds = {R.id.beauty_radio_skin_beauty, R.id.beauty_radio_skin_beauty_area, R.id.beauty_radio_skin_beauty_bottomline,
                R.id.beauty_radio_filter, R.id.beauty_radio_filter_area, R.id.beauty_filter_bottomline};
        for (int id : optionIds) {
            findViewById(id).setOnClickListener(optionClickListener);
        }

        // Filter does not override equals, so indexOf matches only the very sFilter object; a
        // filter not in the list gives -1, which max turns into 0, the first row.
        sSelectedFilterIndex = Math.max(0, filters.indexOf(BeautyParameterModel.sFilter));
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterAdapter = new FilterAdapter(this, filters);
        filterRecyclerView.setAdapter(filterAdapter);

        // A box the user taps is checked through the group, which calls back here to move the
        // slider to that option's stored level.
        beautyBoxGroup.setOnCheckedChangeListener(checkedId -> checkBeautyBox(this, checkedId));
        levelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from checkBeautyBox and setFilterLevel also fires this; without the
                // check those calls would write the slider value back into the model and renderer.
                if (fromUser) {
                    // For example progress 45 becomes level 0.45.
                    onLevelChanged(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Starts on the blur option so the slider shows sBlurLevel; the default 0.7 gives progress
        // 70.
        checkBeautyBox(this, R.id.beauty_box_blur_level);
        // skinBeautySelected is true at this point, so the beauty page and its tab are the ones
        // shown.
        refreshSelection(this);
    }

    /**
     * One renderer fills both roles; passing null detaches it, and later slider moves only update
     * the model.
     */
    public void setOnFaceUnityControlListener(FURenderer renderer) {
        mOnFaceUnityControlListener = renderer;
        mFilterSelectedListener = renderer;
    }

    /**
     * The slider moved: the level goes to the checked beauty option, or to the current filter.
     */
    public final void onLevelChanged(float level) {
        if (skinBeautySelected) {
            // If no box is checked this is View.NO_ID and the level is neither stored nor sent.
            int checkedId = beautyBoxGroup.getCheckedBeautyBoxId();
            if (checkedId == R.id.beauty_box_blur_level) {
                BeautyParameterModel.sBlurLevel = level;
            } else if (checkedId == R.id.beauty_box_color_level) {
                BeautyParameterModel.sColorLevel = level;
            } else if (checkedId == R.id.beauty_box_red_level) {
                BeautyParameterModel.sRedLevel = level;
            }
            if (mOnFaceUnityControlListener != null) {
                // FaceUnity's blur_level runs from 0 to 6, color_level and red_level from 0 to 1.
                if (checkedId == R.id.beauty_box_blur_level) {
                    // The stored value stays 0 to 1 while the sent one is scaled: slider at 50
                    // stores 0.5 and sends 3.0.
                    mOnFaceUnityControlListener.setBeautyParam("blur_level", (double) (level * 6));
                } else if (checkedId == R.id.beauty_box_color_level) {
                    mOnFaceUnityControlListener.setBeautyParam("color_level", (double) level);
                } else if (checkedId == R.id.beauty_box_red_level) {
                    mOnFaceUnityControlListener.setBeautyParam("red_level", (double) level);
                }
            }
        } else {
            // Keyed by the current filter's name, such as FilterLevel_ziran1, so each filter keeps
            // its own level; the renderer gets the raw 0 to 1 value.
            BeautyParameterModel.sFilterLevel.put("FilterLevel_" + BeautyParameterModel.sFilter.getName(), level);
            if (mOnFaceUnityControlListener != null) {
                mOnFaceUnityControlListener.onFilterLevelSelected(level);
            }
        }
    }

    /**
     * Static helpers used by the option and filter listeners.
     */
    public static void setSkinBeautySelected(BeautyControlViewNew view, boolean selected) {
        // Only sets the flag; the tabs and pages change when refreshSelection runs after it.
        view.skinBeautySelected = selected;
    }

    /**
     * Shows the page of the selected tab and marks the tab.
     */
    public static void refreshSelection(BeautyControlViewNew view) {
        boolean skin = view.skinBeautySelected;
        view.skinBeautyTab.setSelected(skin);
        view.filterTab.setSelected(!skin);
        // Underlines use INVISIBLE and keep their space, so the tab row does not shift; the pages
        // use GONE so the hidden one takes no room.
        view.skinBeautyBottomLine.setVisibility(skin ? View.VISIBLE : View.INVISIBLE);
        view.filterBottomLine.setVisibility(skin ? View.INVISIBLE : View.VISIBLE);
        view.beautyBoxGroup.setVisibility(skin ? View.VISIBLE : View.GONE);
        view.filterRecyclerView.setVisibility(skin ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks the beauty option and sets the slider to its level.
     */
    public static void checkBeautyBox(BeautyControlViewNew view, int boxId) {
        // The group sets its checkedId before calling setChecked on the box, so the box's listener
        // sees the id already checked and does not call back into this method.
        view.beautyBoxGroup.check(boxId);
        float level;
        if (boxId == R.id.beauty_box_color_level) {
            level = BeautyParameterModel.sColorLevel;
        } else if (boxId == R.id.beauty_box_red_level) {
            level = BeautyParameterModel.sRedLevel;
        } else {
            level = BeautyParameterModel.sBlurLevel;
        }
        view.levelSeekBar.setVisibility(View.VISIBLE);
        // Level times 100, truncated to int: 0.3 gives 30. This is not a user change, so
        // onLevelChanged ignores it.
        view.levelSeekBar.setProgress((int) (level * 100));
    }

    public static BeautyBoxGroup getBeautyBoxGroup(BeautyControlViewNew view) {
        return view.beautyBoxGroup;
    }

    public static int getFilterCount(BeautyControlViewNew view) {
        return view.filters.size();
    }

    /**
     * Moves and shows the slider without touching the model or renderer, because the progress
     * change is not from the user.
     */
    public static void setFilterLevel(BeautyControlViewNew view, float level) {
        view.levelSeekBar.setVisibility(View.VISIBLE);
        view.levelSeekBar.setProgress((int) (level * 100));
    }

    public static View getFilterLevelView(BeautyControlViewNew view) {
        // Returns the shared seek bar; the filter tab has no slider of its own.
        return view.levelSeekBar;
    }

    /**
     * Keeps one of its BaseBeautyBox children checked.
     */
    public static class BeautyBoxGroup extends LinearLayout {
        /**
         * NO_ID until the first check; findViewById(NO_ID) returns null, so there is then no
         * previous box to uncheck.
         */
        public int checkedId = View.NO_ID;
        public OnCheckedChangeListener onCheckedChangeListener;

        public interface OnCheckedChangeListener {
            void onCheckedChanged(int checkedId);
        }

        public BeautyBoxGroup(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * A box checked by a tap becomes the group's checked box.
         */
        @Override
        public void onFinishInflate() {
            super.onFinishInflate();
            // Only direct children that are BaseBeautyBox get the listener, so boxes nested deeper
            // are never reported to the group.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof BaseBeautyBox) {
                    ((BaseBeautyBox) getChildAt(i)).setOnCheckedChangeListener((box, isChecked) -> {
                        // A tap has already checked the box when this runs; the id test skips the
                        // call that check() itself triggers, since check() updates checkedId
                        // first.
                        if (isChecked && box.getId() != checkedId) {
                            // Unchecks the previous box; that box's listener then gets false and
                            // ignores it.
                            check(box.getId());
                            if (onCheckedChangeListener != null) {
                                onCheckedChangeListener.onCheckedChanged(checkedId);
                            }
                        }
                    });
                }
            }
        }

        /**
         * Checks the box with this id and unchecks the one checked before.
         */
        public void check(int id) {
            // Rechecking the current box is a no-op, so no box is touched and nothing is reported.
            if (id == checkedId) {
                return;
            }
            int previousId = checkedId;
            checkedId = id;
            // findViewById searches all descendants, so the lookup succeeds even for boxes below
            // the direct children.
            View previous = findViewById(previousId);
            if (previous instanceof BaseBeautyBox) {
                ((BaseBeautyBox) previous).setChecked(false);
            }
            View current = findViewById(id);
            if (current instanceof BaseBeautyBox) {
                ((BaseBeautyBox) current).setChecked(true);
            }
        }

        public int getCheckedBeautyBoxId() {
            return checkedId;
        }

        public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
            this.onCheckedChangeListener = listener;
        }
    }

    /**
     * Rows of the filter list; each row's tap goes to a FilterClickListener built with this
     * adapter, the row's position and the list.
     */
    public static class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
        public final BeautyControlViewNew beautyControlView;
        public final List<Filter> filters;

        public FilterAdapter(BeautyControlViewNew beautyControlView, List<Filter> filters) {
            this.beautyControlView = beautyControlView;
            this.filters = filters;
        }

        @NonNull
        @Override
        public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beauty_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
            Filter filter = filters.get(position);
            holder.iconView.setImageResource(filter.getIconId());
            holder.nameView.setText(filter.getDescription());
            // Re-evaluated on every bind, so a row recycled from another position loses a stale
            // selected mark.
            holder.itemView.setSelected(position == beautyControlView.sSelectedFilterIndex);
            // A new listener per bind keeps the position current when rows are recycled.
            holder.itemView.setOnClickListener(new FilterClickListener(this, position, filters));
        }

        @Override
        public int getItemCount() {
            return filters.size();
        }

        /**
         * Unmarks every shown row; the rebind marks the newly selected one.
         */
        public void clearSelection() {
            // Only attached rows are touched; rows off screen get their state from
            // onBindViewHolder when they come back.
            for (int i = 0; i < beautyControlView.filterRecyclerView.getChildCount(); i++) {
                beautyControlView.filterRecyclerView.getChildAt(i).setSelected(false);
            }
        }

        public static class FilterHolder extends RecyclerView.ViewHolder {
            public final ImageView iconView;
            public final TextView nameView;

            public FilterHolder(View itemView) {
                super(itemView);
                // Both ids come from item_beauty_filter, the layout inflated in
                // onCreateViewHolder.
                iconView = itemView.findViewById(R.id.iv_filter_icon);
                nameView = itemView.findViewById(R.id.tv_filter_name);
            }
        }
    }
}
