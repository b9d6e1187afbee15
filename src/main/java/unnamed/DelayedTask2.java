/*
 * Runnable that, when run, passes its stored helper to NettyChannelHelper.closeChannel.
 */
package unnamed;

/**
 * 关闭通道的任务
 *
 */
public class DelayedTask2 implements Runnable {

    public final NettyChannelHelper task;

    public DelayedTask2(NettyChannelHelper task, NettyChannelHelper task1) {
        this.task = task1;
    }

    @Override
    public void run() {
        NettyChannelHelper.closeChannel(task);
    }
}
