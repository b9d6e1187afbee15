/*
 * Handles clicks on the beauty panel's two tabs, where a radio button, its area and its underline
 * each select the same tab, and drives the panel through static helpers on BeautyControlViewNew.
 * Choosing the skin-beauty tab refreshes the panel and re-applies the beauty box that is currently
 * checked. Choosing the filter tab refreshes the panel and restores the saved strength of the
 * current filter.
 */
package unnamed;

import android.view.View;

import com.sy.zegochat.R;
import com.sy.zegochat.faceunity.entity.BeautyParameterModel;
import com.sy.zegochat.view.BeautyControlViewNew;

public class BeautyOptionClickListener implements View.OnClickListener {

    public final BeautyControlViewNew beautyView;

    public BeautyOptionClickListener(BeautyControlViewNew beautyView) {
        this.beautyView = beautyView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.beauty_radio_skin_beauty || v.getId() == R.id.beauty_radio_skin_beauty_area || v.getId() == R.id.beauty_radio_skin_beauty_bottomline) {
            BeautyControlViewNew.setSkinBeautySelected(beautyView, true);
            BeautyControlViewNew.refreshSelection(beautyView);
            BeautyControlViewNew.checkBeautyBox(beautyView, BeautyControlViewNew.getBeautyBoxGroup(beautyView).getCheckedBeautyBoxId());
        } else if (v.getId() == R.id.beauty_radio_filter || v.getId() == R.id.beauty_radio_filter_area || v.getId() == R.id.beauty_filter_bottomline) {
            BeautyControlViewNew.setSkinBeautySelected(beautyView, false);
            BeautyControlViewNew.refreshSelection(beautyView);
            // Strengths are stored per filter under a key built from its name, so a filter named x
            // is looked up as FilterLevel_x. A missing entry falls back to 0.5.
            Float value = BeautyParameterModel.sFilterLevel.get("FilterLevel_" + BeautyParameterModel.sFilter.getName());
            if (value == null) {
                value = 0.5F;
            }
            // With no filters there is nothing to adjust, so the strength control is hidden
            // instead of set; INVISIBLE keeps its layout space.
            if (BeautyControlViewNew.getFilterCount(beautyView) > 0) {
                BeautyControlViewNew.setFilterLevel(beautyView, value.floatValue());
            } else {
                BeautyControlViewNew.getFilterLevelView(beautyView).setVisibility(View.INVISIBLE);
            }
        }
    }

}
