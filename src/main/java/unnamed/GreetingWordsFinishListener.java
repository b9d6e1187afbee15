/*
 * Click handler that ignores double clicks. On a click it calls
 * GreetingWordsActivity.saveGreetingWordsFor with the activity and true, and only then finishes
 * the activity.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;

public class GreetingWordsFinishListener extends AbstractNoDoubleClickListener
{
    public final GreetingWordsActivity activity;

    public GreetingWordsFinishListener(GreetingWordsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int i)
    {
        GreetingWordsActivity.saveGreetingWordsFor(this.activity, true);
        this.activity.finish();
    }
}
