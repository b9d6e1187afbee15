/*
 * Runnable that starts on the stored view the animation RewardLayout.getAnimation returns for the
 * stored layout.
 */
package unnamed;

import android.view.View;

import com.sy.common.view.widget.RewardLayout;

public class RewardLayoutStarter implements Runnable
{
    public final RewardLayout layout;
    public final View view;

    public RewardLayoutStarter(RewardLayout layout, View view)
    {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void run()
    {
        this.view.startAnimation(RewardLayout.getAnimation(this.layout));
    }
}
