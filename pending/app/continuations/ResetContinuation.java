/*
 * Resume state for UserRepository.reset. Each resumption stores the value, flags bit 31 of label
 * and returns what reset returns for this continuation.
 */
package app.continuations;

import cn.Continuation;

import en.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    /**
     * Public slot for a repository kept across suspension; this class never assigns it.
     */
    public UserRepository savedRepository;
    public Object result;
    public int label;
    public final UserRepository repository;

    public ResetContinuation(UserRepository userRepository, Continuation continuation)
    {
        super(continuation);
        repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        return repository.reset(this);
    }
}
