/*
 * Appends a ServerBootstrap.a_2 handler to a channel pipeline as a deferred task. The handler is
 * built from the channel and from the group, handler, options and attributes held by a
 * ServerChannelInitializer.
 */
package unnamed;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelPipeline;

public class AddServerHandlerTask implements Runnable {

    public final ChannelPipeline pipeline;
    public final Channel channel;
    public final ServerChannelInitializer config;

    public AddServerHandlerTask(ServerChannelInitializer config, ChannelPipeline pipeline, Channel channel) {
        this.config = config;
        this.pipeline = pipeline;
        this.channel = channel;
    }

    @Override
    public void run() {
        // The initializer's fields are read when the task runs, not when it is built. Changes made
        // to them before run are therefore picked up.
        pipeline.addLast(new ServerBootstrap.a_2(channel, config.group, config.handler, config.options, config.attrs));
    }
}
