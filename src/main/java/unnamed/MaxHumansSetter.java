/*
 * Task that logs and then applies a maximum number of tracked humans to the native human
 * processor. It uses the count captured at construction.
 */
package unnamed;

import android.util.Log;

import com.faceunity.wrapper.faceunity;
import com.sy.zegochat.faceunity.FURenderer;

public class MaxHumansSetter implements Runnable {

    public final int maxHumans;

    public MaxHumansSetter(FURenderer host, int maxHumans) {
        this.maxHumans = maxHumans;
    }

    @Override
    public void run() {
        Log.d("FURenderer", "setMaxHumans() called with: maxHumans = [" + maxHumans + "]");
        faceunity.fuHumanProcessorSetMaxHumans(maxHumans);
    }
}
