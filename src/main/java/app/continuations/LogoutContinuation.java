/*
 * Continuation for LocationRepository.fetchLocationInfo. Each resumption saves the value, sets bit
 * 31 of label and returns fetchLocationInfo's result for this object, marker included.
 */
package app.continuations;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationRepository repository;

    public LogoutContinuation(LocationRepository locationRepository, Continuation continuation)
    {
        super(continuation);
        repository = locationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        // The result is returned without any wrapping or boxing.
        return repository.fetchLocationInfo(this);
    }
}
