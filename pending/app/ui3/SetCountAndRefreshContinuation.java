/*
 * Suspend lambda that takes a BottomInsets value, copies its bottom into SnackbarHelper.yOffset
 * and then calls showAfterDelay. invoke makes a new instance through create, with the insets
 * stored in L$0, and runs it at once. The body finishes without pausing and returns Unit.
 */
package app.ui3;

import app.ui.BottomInsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetCountAndRefreshContinuation extends SuspendLambda implements Function2 {
    public Object L$0;
    public final SnackbarHelper this$0;

    public SetCountAndRefreshContinuation(SnackbarHelper snackbarHelper, Continuation continuation) {
        super(2, continuation);
        this.this$0 = snackbarHelper;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SetCountAndRefreshContinuation continuation = new SetCountAndRefreshContinuation(this.this$0, completion);
        // The insets travel in L$0 from create to invokeSuspend, which casts them back to
        // BottomInsets.
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetCountAndRefreshContinuation) create((BottomInsets) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        n5.h0_2.P($result);
        BottomInsets insetsData = (BottomInsets) this.L$0;
        // yOffset is written before showAfterDelay runs, so anything that method reads from
        // yOffset already holds the new inset. For example, a bottom of 48 sets yOffset to 48
        // first.
        this.this$0.yOffset = insetsData.bottom;
        this.this$0.showAfterDelay();
        return Unit.INSTANCE;
    }
}
