/*
 * Stores resume state for HostRepository.fetchHost. Each resumption calls fetchHost again with
 * itself and returns its result unchanged, COROUTINE_SUSPENDED included.
 */
package app.continuations;

import cn.Continuation;

import en.ContinuationImpl;

public final class HostContinuation extends ContinuationImpl {
    /**
     * Not assigned anywhere in this class; it is a public slot that other code may fill.
     */
    public HostRepository savedRepository;
    public Object result;
    public int label;
    public final HostRepository repository;

    public HostContinuation(HostRepository hostRepository, Continuation continuation)
    {
        super(continuation);
        repository = hostRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        return repository.fetchHost(this);
    }
}
