/*
 * Counts completions of the channel futures tracked by a ChannelGroupFutureAggregator and settles
 * the aggregate once all of them have finished. Each completion adds to the success or failure
 * counter under the aggregator's lock. The listener whose completion brings the sum up to the
 * number of futures then settles it. If anything failed, it fails the aggregate with a
 * ChannelGroupException listing each failed channel and its cause; otherwise it marks the
 * aggregate successful.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.group.ChannelGroupException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelGroupFutureListener implements ChannelFutureListener {
    public final ChannelGroupFutureAggregator group;

    public ChannelGroupFutureListener(ChannelGroupFutureAggregator group) {
        this.group = group;
    }

    @Override // io.netty.util.concurrent.GenericFutureListener
    public void operationComplete(ChannelFuture future) {
        boolean allFuturesDone;
        boolean success = future.isSuccess();
        // Counting and the completeness check share one lock, so only one completion sees the sum
        // reach the total and settles the aggregate.
        synchronized (this.group) {
            if (success) {
                ChannelGroupFutureAggregator.incrementSuccessCount(this.group);
            } else {
                ChannelGroupFutureAggregator.incrementFailureCount(this.group);
            }
            allFuturesDone = ChannelGroupFutureAggregator.getSuccessCount(this.group) + ChannelGroupFutureAggregator.getFailureCount(this.group) == ChannelGroupFutureAggregator.getFutures(this.group).size();
        }
        if (allFuturesDone) {
            if (ChannelGroupFutureAggregator.getFailureCount(this.group) > 0) {
                // Sized to the failure count: with 2 failures out of 5 futures, the list has room
                // for exactly the 2 failed entries collected below.
                List failed = new ArrayList<>(ChannelGroupFutureAggregator.getFailureCount(this.group));
                Iterator it = ChannelGroupFutureAggregator.getFutures(this.group).values().iterator();
                while (it.hasNext()) {
                    ChannelFuture f = (ChannelFuture) it.next();
                    if (!f.isSuccess()) {
                        failed.add(new ChannelGroupFutureAggregator.ChannelFailure(f.channel(), f.cause()));
                    }
                }
                ChannelGroupFutureAggregator.setFailure(this.group, new ChannelGroupException(failed));
                return;
            }
            ChannelGroupFutureAggregator.setSuccess(this.group);
        }
    }
}
