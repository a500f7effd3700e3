/*
 * Resume state for SourceRepository.loadSources. invokeSuspend stores the incoming value, then
 * calls loadSources again with null and this object.
 */
package app.continuations;

import cn.Continuation;

import e0.SourceRepository;

import en.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SourceRepository repository;

    public ClearContinuation(SourceRepository sourceRepository, Continuation continuation)
    {
        super(continuation);
        repository = sourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // ORing 0x80000000 makes label negative without touching its lower 31 bits.
        label = label | 0x80000000;
        return repository.loadSources(null, this);
    }
}
