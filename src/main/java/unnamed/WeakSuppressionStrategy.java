package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;

/**
 * Records suppressed throwables in a table keyed by the primary exception, with stored keys
 * registered on the table's reference queue. Each call first drains that queue and removes the
 * entries whose references it returns, then finds or creates the list for the exception and
 * appends the suppressed throwable.
 */
public final class WeakSuppressionStrategy extends SuppressionStrategy {
    public final WeakSuppressionTable suppressionTable = new WeakSuppressionTable();

    @Override
    public final void addSuppressed(Throwable exception, Throwable suppressed) {
        if (suppressed == exception) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }

        WeakSuppressionTable table = this.suppressionTable;
        // Drop entries whose exceptions were already collected
        ReferenceQueue<Throwable> queue = table.referenceQueue;
        while (true) {
            Reference reference = queue.poll();
            if (reference == null) {
                break;
            }
            // Each polled reference is used directly as a map key, which removes the entry
            // registered with it.
            table.exceptionTable.remove(reference);
            queue = table.referenceQueue;
        }
        // The lookup key is built without a queue, so only the stored key is ever registered with
        // referenceQueue.
        WeakThrowableKey lookupKey = new WeakThrowableKey(exception, null);
        List list = table.exceptionTable.get(lookupKey);
        if (list == null) {
            // Vector synchronizes add, so threads that share one list can append to it at the same
            // time.
            list = new Vector<>(2);
            // putIfAbsent settles races: if another thread stored a list first, that list is used
            // and the new one is dropped.
            List<Throwable> existing = table.exceptionTable.putIfAbsent(new WeakThrowableKey(exception, table.referenceQueue), list);
            if (existing != null) {
                list = existing;
            }
        }
        list.add(suppressed);
    }
}
