/*
 * Runnable that calls NettyChannelHelper.stop on the captured helper when run.
 */
package unnamed;

public final class StopTask implements Runnable {
    public final NettyChannelHelper target;

    public StopTask(NettyChannelHelper target) {
        this.target = target;
    }

    @Override
    public void run() {
        NettyChannelHelper.stop(target);
    }
}
