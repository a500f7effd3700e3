/*
 * Scrolling contract: query ability, direction and offset, and jump or scroll by pixels as
 * suspending calls.
 */
package app.lazylist2;

import coroutines.Continuation;

import scrolling.ScrollDirection;

public interface ScrollController {
    boolean canScroll();

    Object scrollToItem(int itemIndex, Continuation continuation);

    ScrollDirection getScrollDirection();

    Object scrollBy(float pixels, Continuation continuation);

    float getScrollOffset();
}
