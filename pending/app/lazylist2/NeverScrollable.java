/*
 * Scrollable that always answers false to canScroll.
 */
package app.lazylist2;

import layout.Scrollable;

public final class NeverScrollable implements Scrollable {
    @Override
    public final boolean canScroll() {
        return false;
    }
}
