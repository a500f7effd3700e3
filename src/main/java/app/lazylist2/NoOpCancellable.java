/*
 * Shared Cancellable returned when no scroll host exists; cancel does nothing.
 */
package app.lazylist2;

public final class NoOpCancellable implements Cancellable {
    public static final NoOpCancellable INSTANCE = new NoOpCancellable();

    @Override
    public final void cancel() {
    }
}
