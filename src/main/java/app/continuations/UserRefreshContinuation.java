/*
 * Continuation for UserRepository.refreshUser. On resumption it stores the value, sets bit 31 of
 * label and returns whatever refreshUser returns for this object, suspension marker included.
 */
package app.continuations;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserRefreshContinuation extends ContinuationImpl {
    /**
     * Public slot for a repository across suspension; this class never assigns it.
     */
    public UserRepository savedRepository;
    public Object result;
    public int label;
    public final UserRepository repository;

    public UserRefreshContinuation(UserRepository userRepository, Continuation continuation)
    {
        super(continuation);
        repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        return repository.refreshUser(this);
    }
}
