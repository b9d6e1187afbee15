/*
 * Declares an abstract queue base that joins the standard AbstractQueue with the JCTools
 * message-passing, indexed-size and progress-indicator interfaces, and adds no members of its own.
 */
package unnamed;

import io.netty.util.internal.shaded.org.jctools.queues.IndexedQueueSizeUtil;
import io.netty.util.internal.shaded.org.jctools.queues.MessagePassingQueue;
import io.netty.util.internal.shaded.org.jctools.queues.QueueProgressIndicators;

import java.util.AbstractQueue;

public abstract class AbstractIndexedQueue<E>
    extends AbstractQueue<E>
    implements MessagePassingQueue<E>, IndexedQueueSizeUtil.IndexedQueue, QueueProgressIndicators {
}
