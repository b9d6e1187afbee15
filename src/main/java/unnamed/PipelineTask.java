/*
 * Packages one pipeline step as a Runnable. run passes the pipeline, the thread it is running on,
 * the stored queue and true to DefaultChannelPipeline.a.
 */
package unnamed;

import io.netty.channel.DefaultChannelPipeline;

public class PipelineTask implements Runnable {

    public final DefaultChannelPipeline pipeline;
    public final NettyChannelHelper queue;

    public PipelineTask(DefaultChannelPipeline pipeline, NettyChannelHelper queue) {
        this.pipeline = pipeline;
        this.queue = queue;
    }

    @Override
    public void run() {
        DefaultChannelPipeline.a(pipeline, Thread.currentThread(), queue, true);
    }
}
