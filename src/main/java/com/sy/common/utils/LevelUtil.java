/*
 * Renders the user level UI: a badge image chosen by level and gender, a progress bar toward the
 * next level, and the text of each level's threshold range. levels holds cumulative thresholds,
 * where levels[i] is the top amount of level i and level 10 begins above levels[9].
 */
package com.sy.common.utils;

import android.os.Build;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sy.common.R;
import com.sy.common.mvp.model.bean.UserLevelBean;
import com.sy.helper.StringHelper;

public class LevelUtil {
    /**
     * Levels 0 to 9 get their own image; any other value, including negatives and values above 10,
     * shows the level 10 image.
     */
    public static void showUserLevel(ImageView ivLevel, int level, boolean isFemale) {
        if (level == 0) {
            ivLevel.setImageResource(isFemale ? R.drawable.female_lv0 : R.drawable.male_lv0);
        } else if (level == 1) {
            ivLevel.setImageResource(isFemale ? R.drawable.female_lv1 : R.drawable.male_lv1);
        } else if (level == 2) {
            ivLevel.setImageResource(isFemale ? R.drawable.female_lv2 : R.drawable.male_lv2);
        } else if (level == 3) {
            ivLevel.setImageResource(isFemale ? R.drawable.female_lv3 : R.drawable.male_lv3);
        } else if (level == 4) {
            ivLevel.setImageResource(isFemale ? R.drawable.female_lv4 : R.drawable.male_lv4);
        } else if (level == 5) {
            ivLevel.setImageResource(isFemale ? R.drawable.female_lv5 : R.drawable.male_lv5);
        } else if (level == 6) {
            ivLevel.setImageResource(isFemale ? R.drawable.female_lv6 : R.drawable.male_lv6);
        } else if (level == 7) {
            ivLevel.setImageResource(isFemale ? R.drawable.female_lv7 : R.drawable.male_lv7);
        } else if (level == 8) {
            ivLevel.setImageResource(isFemale ? R.drawable.female_lv8 : R.drawable.male_lv8);
        } else if (level == 9) {
            ivLevel.setImageResource(isFemale ? R.drawable.female_lv9 : R.drawable.male_lv9);
        } else {
            ivLevel.setImageResource(isFemale ? R.drawable.female_lv10 : R.drawable.male_lv10);
        }
    }

    /**
     * Needs levels to have more entries than the current level, since levels[level] is read for
     * any level from 0 to 9.
     */
    public static void showProgress(UserLevelBean levelBean, int[] levels, SeekBar seekBar, TextView tvProgress, boolean male) {
        // Level 10 and above pins the bar at 96 and clears the text, since there is no next
        // threshold.
        if (levelBean.getLevel() >= 10) {
            seekBar.setProgress(96);
            tvProgress.setText("");
        } else {
            int amount = 0;
            // When male is false the amount is total charge; when true it is the larger of last
            // month's and this month's earnings.
            if (!male) {
                amount = levelBean.getTotalCharge();
            } else {
                amount = Math.max(levelBean.getLastMonthEarning(), levelBean.getMonthEarning());
            }
            // With an amount of zero or less, neither the bar nor the text is touched, so both
            // keep whatever they showed before.
            if (amount > 0) {
                int prevAmount = 0;
                if (levelBean.getLevel() > 0) {
                    prevAmount = levels[levelBean.getLevel() - 1];
                }
                int gotAmount = amount - prevAmount;
                int nextAmount = levels[levelBean.getLevel()];
                int nextValue = nextAmount - prevAmount;
                // Example with levels[0]=100, levels[1]=500 at level 1 and amount 300: gotAmount
                // 200, nextValue 400, result 200*100/400 = 50.
                int result = gotAmount * 100 / nextValue;
                // Clamped to 4..96 so the bar never looks empty or full below level 10.
                if (result < 4) {
                    result = 4;
                }
                if (result > 96) {
                    result = 96;
                }
                // The animated setProgress overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seekBar.setProgress(result, true);
                } else {
                    seekBar.setProgress(result);
                }
                // The amount still needed to pass the threshold; in the example above, 400 - 200 +
                // 1 = 201.
                int requireAmount = nextValue - gotAmount + 1;
                if (male) {
                    tvProgress.setText(StringHelper.ls(R.string.str_level_earn_format, StringHelper.parseValue(requireAmount)));
                } else {
                    tvProgress.setText(StringHelper.ls(R.string.str_level_top_up_format, StringHelper.parseValue(requireAmount)));
                }
            }
        }
    }

    public static void showLevelRule(int[] levels, TextView tvLevel01, TextView tvLevel12, TextView tvLevel23, TextView tvLevel34, TextView tvLevel45, TextView tvLevel56, TextView tvLevel67, TextView tvLevel78, TextView tvLevel89, TextView tvLevel910, TextView tvLevel10) {
        // With fewer than 10 thresholds every text view is left unchanged.
        if (levels.length < 10) {
            return;
        }
        tvLevel01.setText(StringHelper.ls(R.string.str_level_range_min_format, StringHelper.parseValue(levels[0])));
        // Each range starts one above the previous threshold; with levels[0]=100 and levels[1]=500
        // this shows 101 to 500.
        tvLevel12.setText(StringHelper.ls(R.string.str_level_range_format, StringHelper.parseValue(levels[0] + 1), StringHelper.parseValue(levels[1])));
        tvLevel23.setText(StringHelper.ls(R.string.str_level_range_format, StringHelper.parseValue(levels[1] + 1), StringHelper.parseValue(levels[2])));
        tvLevel34.setText(StringHelper.ls(R.string.str_level_range_format, StringHelper.parseValue(levels[2] + 1), StringHelper.parseValue(levels[3])));
        tvLevel45.setText(StringHelper.ls(R.string.str_level_range_format, StringHelper.parseValue(levels[3] + 1), StringHelper.parseValue(levels[4])));
        tvLevel56.setText(StringHelper.ls(R.string.str_level_range_format, StringHelper.parseValue(levels[4] + 1), StringHelper.parseValue(levels[5])));
        tvLevel67.setText(StringHelper.ls(R.string.str_level_range_format, StringHelper.parseValue(levels[5] + 1), StringHelper.parseValue(levels[6])));
        tvLevel78.setText(StringHelper.ls(R.string.str_level_range_format, StringHelper.parseValue(levels[6] + 1), StringHelper.parseValue(levels[7])));
        tvLevel89.setText(StringHelper.ls(R.string.str_level_range_format, StringHelper.parseValue(levels[7] + 1), StringHelper.parseValue(levels[8])));
        tvLevel910.setText(StringHelper.ls(R.string.str_level_range_format, StringHelper.parseValue(levels[8] + 1), StringHelper.parseValue(levels[9])));
        // The top level has no upper bound, so only its starting threshold levels[9] is shown.
        tvLevel10.setText(StringHelper.ls(R.string.str_level_range_max_format, StringHelper.parseValue(levels[9])));
    }
}
