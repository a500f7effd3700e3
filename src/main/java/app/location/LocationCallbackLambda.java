/*
 * Suspend lambda that hands a position to a Consumer. It builds a LatLngInfo from the captured
 * ItemPosition's latitude and longitude and passes it to accept. create copies consumer, position
 * and fetcher into a fresh instance per start, and invoke runs that copy with Unit. The work is
 * synchronous, so the lambda always finishes with Unit and never returns the suspension marker.
 */
package app.location;

import com.app.tgtg.model.remote.item.LatLngInfo;

import hd.ItemPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.core.util.Consumer;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class LocationCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Consumer consumer;
    public final ItemPosition position;
    /**
     * Captured and copied by create, but invokeSuspend does not read it.
     */
    public final LocationFetcher fetcher;

    public LocationCallbackLambda(Consumer consumer, ItemPosition position, LocationFetcher fetcher, Continuation continuation)
    {
        super(2, continuation);
        this.consumer = consumer;
        this.position = position;
        this.fetcher = fetcher;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        ItemPosition position = this.position;
        LocationFetcher fetcher = this.fetcher;
        return new LocationCallbackLambda(consumer, position, fetcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // The scope argument is cast to CoroutineScope but not stored; only the continuation
        // reaches the new instance.
        return ((LocationCallbackLambda) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the consumer is touched.
        ResultKt.throwOnFailure(obj);
        Consumer consumer = this.consumer;
        // A null consumer skips the callback entirely. With a non-null consumer, position must be
        // non-null or reading its fields throws NullPointerException.
        if (consumer != null)
        {
            ItemPosition position = this.position;
            consumer.accept(new LatLngInfo(position.latitude, position.longitude));
        }
        return Unit.INSTANCE;
    }
}
