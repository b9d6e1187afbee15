/*
 * Runnable that fires a writability-changed event through the held Netty channel pipeline each
 * time it runs.
 */
package unnamed;

import io.netty.channel.ChannelOutboundBuffer;
import io.netty.channel.ChannelPipeline;

public class ChannelWritabilityNotifier implements Runnable {

    public final ChannelPipeline channelPipeline;

    public ChannelWritabilityNotifier(ChannelOutboundBuffer channelOutboundBuffer, ChannelPipeline channelPipeline) {
        this.channelPipeline = channelPipeline;
    }

    @Override
    public void run() {
        // Each run fires exactly one event, so handlers get one notification per run of this task.
        channelPipeline.fireChannelWritabilityChanged();
    }
}
