/*
 * Runnable that closes a local server channel through its unsafe. Passing the void promise means
 * no completion result is reported back.
 */
package unnamed;

import io.netty.channel.local.LocalServerChannel;

public class ServerChannelCloseTask implements Runnable
{
    public final LocalServerChannel channel;

    public ServerChannelCloseTask(LocalServerChannel channel)
    {
        this.channel = channel;
    }

    @Override
    public void run()
    {
        this.channel.unsafe().close(this.channel.unsafe().voidPromise());
    }
}
