/*
 * Records the second throwable as suppressed by the first, using Throwable.addSuppressed.
 */
package unnamed;

public final class ThrowableSuppressor extends SuppressionStrategy {
    @Override
    public final void suppress(Throwable t, Throwable throwable) {
        t.addSuppressed(throwable);
    }
}
