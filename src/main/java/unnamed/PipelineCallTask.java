/*
 * Runnable that calls DefaultChannelPipeline's static method a with the stored pipeline and
 * handler context. This lets the call be scheduled and run later.
 */
package unnamed;

import io.netty.channel.DefaultChannelPipeline;

public class PipelineCallTask implements Runnable {

    public final DefaultChannelPipeline pipeline;
    public final PipelineHandlerContext handler;

    public PipelineCallTask(DefaultChannelPipeline pipeline, PipelineHandlerContext handler) {
        this.pipeline = pipeline;
        this.handler = handler;
    }

    @Override
    public void run() {
        DefaultChannelPipeline.a(pipeline, handler);
    }
}
