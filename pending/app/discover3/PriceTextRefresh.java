/*
 * Builds a coroutine body that sets the binding's priceText view to the string
 * DiscoverSeltaRiaAdapter.formatRemaining returns for the captured adapter and timestamp. create
 * makes a fresh instance with the same binding, adapter and timestamp but a new continuation, and
 * invoke runs that instance straight away. The timestamp is fixed when the lambda is built, so
 * rerunning it shows the same text unless formatRemaining reads other state.
 */
package app.discover3;

import android.widget.TextView;

import app.binding.CardListBinding;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import suspend.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineScope;

public final class PriceTextRefresh extends SuspendLambda implements Function2 {
    public final CardListBinding binding;
    public final DiscoverSeltaRiaAdapter priceInfo;
    /**
     * This is a primitive long copied in at construction. Later changes by the caller do not reach
     * an instance that already exists.
     */
    public final long timestamp;

    public PriceTextRefresh(CardListBinding cardListBinding, DiscoverSeltaRiaAdapter priceInfo, long timestamp, Continuation continuation) {
        super(2, continuation);
        this.binding = cardListBinding;
        this.priceInfo = priceInfo;
        this.timestamp = timestamp;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new PriceTextRefresh(this.binding, priceInfo, timestamp, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // The arguments must be a CoroutineScope and a Continuation, or the casts throw.
        return ((PriceTextRefresh) create((CoroutineScope)obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows a failed start result, so the TextView is only touched on a normal start.
        // The text update runs on whatever dispatcher launched this block.
        ResultKt.throwOnFailure(obj);
        ((TextView) this.binding.priceText).setText(DiscoverSeltaRiaAdapter.formatRemaining(this.priceInfo, this.timestamp));
        return Unit.INSTANCE;
    }
}
