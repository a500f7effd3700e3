/*
 * Continuation for DiscoverRepository.getFavoritesBucket. invokeSuspend saves the value, flags
 * label and returns, unwrapped, whatever getFavoritesBucket returns for null and this object.
 */
package app.continuations;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DiscoverRepository repository;

    public ItemContinuation(DiscoverRepository discoverRepository, Continuation continuation)
    {
        super(continuation);
        repository = discoverRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // A label of 0 becomes 0x80000000, which is Integer.MIN_VALUE.
        label = label | 0x80000000;
        return repository.getFavoritesBucket(null, this);
    }
}
