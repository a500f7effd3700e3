/*
 * Suspend lambda that takes a BottomInsets value, stores its bottom in SnackbarHelper.yOffset and
 * then calls showSnackbar. invoke makes a new instance through create, keeps the insets in L$0 and
 * runs it immediately. The body never pauses and returns Unit.
 */
package app.ui3;

import app.ui.BottomInsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetCountAndResetContinuation extends SuspendLambda implements Function2 {
    public Object L$0;
    public final SnackbarHelper this$0;

    public SetCountAndResetContinuation(SnackbarHelper snackbarHelper, Continuation continuation) {
        super(2, continuation);
        this.this$0 = snackbarHelper;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SetCountAndResetContinuation continuation = new SetCountAndResetContinuation(this.this$0, completion);
        // The argument passed to create becomes the insets that invokeSuspend reads back out of
        // L$0.
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetCountAndResetContinuation) create((BottomInsets) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        n5.h0_2.P($result);
        BottomInsets insetsData = (BottomInsets) this.L$0;
        // The order matters: yOffset is updated before showSnackbar, so a bottom inset of 48 is
        // already stored when the snackbar is shown.
        this.this$0.yOffset = insetsData.bottom;
        this.this$0.showSnackbar();
        return Unit.INSTANCE;
    }
}
