/*
 * A Runnable that initialises an RXTX channel and settles the given promise. On success it
 * completes the promise and, when fireActive is false and the channel is already active, fires
 * channelActive. Any throwable fails the promise and then triggers closeIfClosed.
 */
package unnamed;

import io.netty.channel.ChannelPromise;
import io.netty.channel.rxtx.RxtxChannel;

/**
 * <p>初始化 RxtxChannel 并完成 promise 的任务.
 *
 */
public class ChannelInitTask implements Runnable {
    public final RxtxChannel.RxtxUnsafe owner;
    public final ChannelPromise promise;
    public final boolean fireActive;

    public ChannelInitTask(RxtxChannel.RxtxUnsafe unsafe, ChannelPromise promiseRct, boolean active){
        owner = unsafe;
        promise = promiseRct;
        fireActive = active;
    }

    @Override
    public void run() {
        try{
            owner.channel.doInit();
            // The promise is completed before channelActive is fired.
            owner.safeSetSuccess(promise);
            if (!fireActive && owner.channel.isActive()){
                owner.channel.pipeline().fireChannelActive();
            }
        }catch(Throwable throwable){
            owner.safeSetFailure(promise, throwable);
            owner.closeIfClosed();
        }

    }

}
