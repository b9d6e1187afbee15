/*
 * Runnable that, when run, releases an AI model through ZegoUtil, passing 65536.
 */
package unnamed;

import com.sy.zegochat.faceunity.FURenderer;
import com.sy.zegochat.zego.help.ZegoUtil;

public class AiModelReleaseTask implements Runnable {
    public AiModelReleaseTask(FURenderer renderer) {

    }

    @Override
    public void run() {
        ZegoUtil.releaseAiModel(65536);
    }
}
