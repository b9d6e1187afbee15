/*
 * Runnable that calls the static NettyChannelHelper.flush with the stored helper when it is
 * executed.
 */
package unnamed;

public final class WriteQueueFlushTask implements Runnable
{
    public final NettyChannelHelper queue;

    public WriteQueueFlushTask(NettyChannelHelper queue)
    {
        this.queue = queue;
    }

    @Override
    public void run()
    {
        NettyChannelHelper.flush(this.queue);
    }
}
