/*
 * Suspend lambda that takes a BottomInsets value and sets the RecyclerView's bottom padding to
 * that inset plus DimensionUtils.dpToPx(32). invoke builds a fresh instance through create, which
 * stores the insets in L$0, and then runs it right away. The body never pauses and always returns
 * Unit.
 */
package app.contactus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ap.DimensionUtils;
import app.ui.BottomInsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import n5.h0_2;

public final class RecyclerPaddingUpdater extends SuspendLambda implements Function2 {
    public final RecyclerView $view;
    public Object L$0;

    public RecyclerPaddingUpdater(RecyclerView recyclerView, Continuation continuation) {
        super(2, continuation);
        this.$view = recyclerView;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RecyclerPaddingUpdater updater = new RecyclerPaddingUpdater(this.$view, completion);
        // Each run gets its own copy holding the insets it was called with, so concurrent
        // emissions don't share L$0.
        updater.L$0 = value;
        return updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RecyclerPaddingUpdater) create((BottomInsets) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        h0_2.P($result);
        BottomInsets insetsData = (BottomInsets) this.L$0;
        View $this$updatePadding$iv = this.$view;
        // Bottom padding is replaced, not added to, so repeated emissions don't pile up. For
        // example, a bottom inset of 48 with dpToPx(32) giving 64 yields 112, while left, top and
        // right keep their current values.
        $this$updatePadding$iv.setPadding($this$updatePadding$iv.getPaddingLeft(), $this$updatePadding$iv.getPaddingTop(), $this$updatePadding$iv.getPaddingRight(), insetsData.bottom + DimensionUtils.dpToPx(32));
        return Unit.INSTANCE;
    }
}
