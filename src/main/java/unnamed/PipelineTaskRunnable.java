/*
 * Runnable that passes its stored pipeline and task to DefaultChannelPipeline.a when run, so that
 * call can be handed to an executor and made later.
 */
package unnamed;

import io.netty.channel.DefaultChannelPipeline;

public class PipelineTaskRunnable implements Runnable {

    public final DefaultChannelPipeline pipeline;
    public final NettyChannelHelper task;

    public PipelineTaskRunnable(DefaultChannelPipeline pipeline, NettyChannelHelper task) {
        this.pipeline = pipeline;
        this.task = task;
    }

    @Override
    public void run() {
        DefaultChannelPipeline.a(pipeline, task);
    }
}
