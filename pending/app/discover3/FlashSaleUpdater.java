/*
 * Builds a coroutine body that, when run, calls SeltaRiaViewHolder.applyState for the captured
 * view holder, adapter and item, with the final flag always true. create copies the three captured
 * references into a new instance bound to the given continuation. invoke creates that instance and
 * runs it at once with Unit. The body has no suspension point, so it finishes in a single
 * invokeSuspend call and returns Unit.
 */
package app.discover3;

import com.app.tgtg.model.remote.item.response.SeltaRiaItem;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import suspend.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineScope;

public final class FlashSaleUpdater extends SuspendLambda implements Function2 {
    public final DiscoverSeltaRiaAdapter info;
    public final SeltaRiaItem item;
    public final SeltaRiaViewHolder owner;

    public FlashSaleUpdater(SeltaRiaViewHolder seltaRiaViewHolder, DiscoverSeltaRiaAdapter discoverSeltaRiaAdapter, SeltaRiaItem seltaRiaItem, Continuation continuation) {
        super(2, continuation);
        this.owner = seltaRiaViewHolder;
        this.info = discoverSeltaRiaAdapter;
        this.item = seltaRiaItem;
    }


    /**
     * The scope argument is ignored. Each new instance shares the same holder, adapter and item
     * references, and only the continuation differs.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlashSaleUpdater(this.owner, this.info, this.item, continuation);
    }

    /**
     * The raw arguments are cast to a scope and a continuation, so passing other types fails with
     * ClassCastException before any work runs.
     */
    public final Object invoke(Object obj, Object obj2) {
        return ((FlashSaleUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if the incoming result carries a failure, so applyState only runs when the
        // coroutine starts normally.
        ResultKt.throwOnFailure(obj);
        SeltaRiaViewHolder.applyState(this.owner, this.info, this.item, true);
        return Unit.INSTANCE;
    }
}
