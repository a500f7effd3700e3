/*
 * Single-method contract for withdrawing something already requested, such as a scroll.
 */
package app.lazylist2;

public interface Cancellable {
    void cancel();
}
