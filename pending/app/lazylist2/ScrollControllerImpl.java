/*
 * Adapts a LazyListState to ScrollController and passes scroll queries and requests straight to
 * it. The two suspending calls follow the Kotlin convention: they pass COROUTINE_SUSPENDED through
 * while the work is pending, and otherwise report Unit whatever the underlying call returned.
 */
package app.lazylist2;

import lazylist.LayoutOffset;
import lazylist.LazyListState;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import scrolling.ScrollDirection;

import extensions.FragmentViewModelsKt;

public final class ScrollControllerImpl implements ScrollController {
    public final LazyListState state;
    /**
     * Changes only the direction that getScrollDirection reports.
     */
    public final boolean reverseLayout;

    public ScrollControllerImpl(final LazyListState state, final boolean reverseLayout) {
        this.state = state;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public final boolean canScroll() {
        return state.canScroll();
    }

    @Override
    public final Object scrollToItem(final int itemIndex, final Continuation continuation) {
        Object result = LazyListState.scrollToItem(state, itemIndex, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final ScrollDirection getScrollDirection() {
        // A reversed layout swaps the signs of both components: (-1, 1) instead of (1, -1).
        return reverseLayout ? new ScrollDirection(-1, 1) : new ScrollDirection(1,-1);
    }

    @Override
    public final Object scrollBy(final float pixels, final Continuation continuation) {
        Object result = FragmentViewModelsKt.scrollBy(state, pixels, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final float getScrollOffset() {
        LazyListState listState = state;
        // Example: with an offset of 12.0 and a raw value of 5, the result is about 12.00005.
        float offset = ((LayoutOffset) listState.scrollPosition.offsetState.getValue()).offset;

        // The raw value is scaled down so that it only adds a fraction to the offset.
        return listState.scrollPosition.getRawValue() / 100000.0f + offset;
    }
}
