/*
 * Resume state for the static LocationFetcher.fetchCurrentLatLng. invokeSuspend saves the value,
 * flags label and re-enters that method with the stored fetcher, false and itself, returning its
 * result unchanged.
 */
package app.location;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    /**
     * Declared only; it is never set here, unlike fetcher, which the constructor assigns.
     */
    public LocationFetcher savedFetcher;
    public Object result;
    public int label;
    public final LocationFetcher fetcher;

    public FetchContinuation(LocationFetcher locationFetcher, Continuation continuation)
    {
        super(continuation);
        fetcher = locationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        return LocationFetcher.fetchCurrentLatLng(fetcher, false, this);
    }
}
