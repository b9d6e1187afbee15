/*
 * Task that, when run, passes the captured local channel to the captured server channel through
 * LocalServerChannel.a; both are fixed at construction.
 */
package unnamed;

import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalServerChannel;

public class LocalServerAcceptTask implements Runnable {
    public final LocalServerChannel serverChannel;
    public final LocalChannel localChannel;

    public LocalServerAcceptTask(LocalServerChannel localServerChannel, LocalChannel channel) {
        this.serverChannel = localServerChannel;
        this.localChannel = channel;
    }

    @Override
    public void run() {
        LocalServerChannel.a(serverChannel, localChannel);
    }
}
