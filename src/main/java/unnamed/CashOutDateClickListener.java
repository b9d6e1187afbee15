/*
 * Opens the cash-out detail screen's date picker when the clicked view id is the date text, and
 * does nothing for any other id.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.CashOutDetailActivity;

/**
 * 提现时间监听
 */
public class CashOutDateClickListener extends AbstractNoDoubleClickListener{

    public final CashOutDetailActivity activity;

    public CashOutDateClickListener(CashOutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int id) {
        if (id == R.id.tv_date) {
            CashOutDetailActivity.showDatePicker(activity);
        }
    }
}
