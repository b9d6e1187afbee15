/*
 * Captures a channel helper and a throwable, so that running the task passes both to
 * NettyChannelHelper.notifyError.
 */
package unnamed;

public final class ErrorNotifyTask implements Runnable {
    public final NettyChannelHelper ch;
    public final Throwable cause;

    public ErrorNotifyTask(NettyChannelHelper ch, Throwable cause) {
        this.ch = ch;
        this.cause = cause;
    }

    @Override
    public void run() {
        NettyChannelHelper.notifyError(ch, cause);
    }
}
