/*
 * Makes a tapped greeting photo the single selection. A reviewed item that differs from the
 * current pick is stored on the fragment and marked as the only selected item in the gallery list,
 * and then the list and the activity's save state are refreshed.
 */
package unnamed;

import com.sy.common.mvp.model.bean.UserGreetingBean;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;
import com.sy.mine.view.ui.fragment.GreetingWordFragment;


public class GreetingWordClickListener extends AbstractNoDoubleClickListener {

    public final UserGreetingBean bean;
    public final GreetingPhotoAdapter owner;

    public GreetingWordClickListener(GreetingPhotoAdapter owner, UserGreetingBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onNoDoubleClick(int id) {
        if (!bean.isReviewPassed()) {  // 正在审核
            return;
        }
        // Tapping the already selected photo does nothing; photos are matched by URL, so a null
        // current URL never matches.
        if (owner.fragment.selectUserGreetingBean != null
                && owner.fragment.selectUserGreetingBean.getUrl() != null
                && owner.fragment.selectUserGreetingBean.getUrl().equals(bean.getUrl())) {
            return;
        }
        owner.fragment.selectUserGreetingBean = bean;
        owner.fragment.selectUserGreetingBean.setSelect(true);
        if (owner.fragment.getActivity() instanceof GreetingWordsActivity) {
            ((GreetingWordsActivity) owner.fragment.getActivity()).changeSaveState();
        }
        if (owner.fragment.galleryList != null
                && owner.fragment.galleryList.size() > 0) {
            // Selection is matched by reference, so only this exact bean stays selected even if
            // another bean shares its URL.
            for (UserGreetingBean bean : owner.fragment.galleryList) {
                if (bean == this.bean) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
        }
        if (owner.fragment.adapter != null) {
            owner.fragment.adapter.notifyDataSetChanged();
        }
    }
}
