/*
 * Builds a coroutine body that writes DiscoverSeltaRiaAdapter.formatRemaining(adapter, timestamp)
 * into the binding's priceText TextView and then returns Unit without suspending. Its fields,
 * create, invoke and body match PriceTextRefresh step for step. create clones the captured
 * binding, adapter and timestamp onto a new continuation, and invoke runs that clone at once.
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

public final class PriceTextUpdater extends SuspendLambda implements Function2 {
    public final CardListBinding binding;
    public final DiscoverSeltaRiaAdapter priceInfo;
    /**
     * The timestamp is captured by value when the lambda is created and passed unchanged to
     * formatRemaining.
     */
    public final long timestamp;

    public PriceTextUpdater(CardListBinding binding, DiscoverSeltaRiaAdapter discoverSeltaRiaAdapter, long j, Continuation continuation) {
        super(2, continuation);
        this.binding = binding;
        this.priceInfo = discoverSeltaRiaAdapter;
        this.timestamp = j;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new PriceTextUpdater(this.binding, this.priceInfo, this.timestamp, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created for each call, so the captured fields are never shared with a
        // continuation in progress.
        return ((PriceTextUpdater) create((CoroutineScope)obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the start result is rethrown here, before the view is updated.
        ResultKt.throwOnFailure(obj);
        ((TextView) this.binding.priceText).setText(DiscoverSeltaRiaAdapter.formatRemaining(this.priceInfo, this.timestamp));
        return Unit.INSTANCE;
    }
}
