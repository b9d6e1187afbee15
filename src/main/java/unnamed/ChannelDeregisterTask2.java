/*
 * Runnable that deregisters an epoll channel. Anything thrown during deregistration is fired
 * through the channel's pipeline as an exception event instead of escaping run.
 */
package unnamed;

import io.netty.channel.epoll.AbstractEpollChannel;

public class ChannelDeregisterTask2 implements Runnable
{
    public final AbstractEpollChannel channel;

    public ChannelDeregisterTask2(AbstractEpollChannel channel)
    {
        this.channel = channel;
    }

    @Override
    public void run()
    {
        try
        {
            channel.doDeregister();
        } catch (Throwable throwable)
        {
            channel.pipeline().fireExceptionCaught(throwable);
        }
    }
}
