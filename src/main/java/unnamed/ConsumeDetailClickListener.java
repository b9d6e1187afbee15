/*
 * A debounced click handler for the consumption detail page. The date view opens a time picker and
 * the sort view opens an options picker, both through static helpers on the activity.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.ConsumeDetailActivity;

/**
 * 消费记录页点击监听，处理日期、排序点击.
 *
 */
public class ConsumeDetailClickListener extends AbstractNoDoubleClickListener {
    public final ConsumeDetailActivity activity;

    public ConsumeDetailClickListener(ConsumeDetailActivity consumeDetailActivity) {
        super();
        activity = consumeDetailActivity;
    }

    @Override
    public void onNoDoubleClick(int viewid) {
        // Any other view id is ignored.
        if (viewid == R.id.tv_date) {
            ConsumeDetailActivity.openTimePicker(activity);
        } else if (viewid == R.id.tv_sort) {
            ConsumeDetailActivity.openOptionsPicker(activity);
        }
    }

}
