/*
 * Deferred task that calls DefaultChannelPipeline.a with the first context and then
 * DefaultChannelPipeline.b with the second, both on the stored pipeline.
 */
package unnamed;

import io.netty.channel.DefaultChannelPipeline;

public class PipelineHandlerCallbackTask implements Runnable {
	public final DefaultChannelPipeline pipeline;
	public final NettyChannelHelper firstContext;
	public final NettyChannelHelper secondContext;

	public PipelineHandlerCallbackTask(DefaultChannelPipeline pipeline, NettyChannelHelper firstContext, NettyChannelHelper secondContext) {
		this.pipeline = pipeline;
		this.firstContext = firstContext;
		this.secondContext = secondContext;
	}

	public void run() {
		// Both calls run back to back in this fixed order within a single run, on whichever
		// executor runs the task.
		DefaultChannelPipeline.a(pipeline, this.firstContext);
		DefaultChannelPipeline.b(pipeline, this.secondContext);
	}
}
