/*
 * A Runnable that fires channelInactive on the object that AbstractChannel.d returns for the
 * channel of the given unsafe.
 */
package unnamed;

import io.netty.channel.AbstractChannel;

/**
 * 在通道的 pipeline 上触发 channelInactive 事件的 Runnable.
 *
 */
public class ChannelInactiveRunnable implements Runnable {
    public final AbstractChannel.AbstractUnsafe unsafe;

    public ChannelInactiveRunnable(AbstractChannel.AbstractUnsafe abstractUnsafe){
      super();
      unsafe = abstractUnsafe;
    }
    @Override
    public void run() {
        AbstractChannel.d(unsafe.channel).fireChannelInactive();
    }
}
