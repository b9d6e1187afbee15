package unnamed;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;

import java.util.Map;

/**
 * Sets up each server channel. The bootstrap's own handler goes first, and the acceptor task is
 * added afterwards on the event loop.
 */
public class ServerChannelInitializer extends ChannelInitializer<Channel> {

    /**
     * These fields are kept for AddServerHandlerTask, which receives this initializer.
     */
    public final ServerBootstrap bootstrap;
    public final EventLoopGroup group;
    public final ChannelHandler handler;
    public final Map.Entry[] options;
    public final Map.Entry[] attrs;

    public ServerChannelInitializer(ServerBootstrap bootstrap, EventLoopGroup group, ChannelHandler handler, Map.Entry[] options, Map.Entry[] attrs) {
        this.bootstrap = bootstrap;
        this.group = group;
        this.handler = handler;
        this.options = options;
        this.attrs = attrs;
    }

    @Override
    public void initChannel(final Channel ch) {
        final ChannelPipeline pipeline = ch.pipeline();
        // A bootstrap with no handler configured adds nothing here.
        ChannelHandler handlerTemp = ServerBootstrap.a(bootstrap).handler();
        if (handlerTemp != null) {
            pipeline.addLast(handlerTemp);
        }

        // We add this handler via the EventLoop as the user may have used a ChannelInitializer as handler.
        // In this case the initChannel(...) method will only be called after this method returns. Because
        // of this we need to ensure we add our handler in a delayed fashion so all the users handler are
        // placed in front of the ServerBootstrapAcceptor.
        ch.eventLoop().execute(new AddServerHandlerTask(this, pipeline, ch));
    }
}
