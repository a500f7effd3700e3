/*
 * Continuation for UserRepository.checkExpiry. It records the resumed value, flags label and
 * returns whatever checkExpiry returns, including the suspension marker.
 */
package app.continuations;

import cn.Continuation;

import en.ContinuationImpl;

public final class ExpiryContinuation extends ContinuationImpl {
    /**
     * Public slot for a repository held across suspension; nothing in this class assigns it.
     */
    public UserRepository savedRepository;
    public Object result;
    public int label;
    public final UserRepository repository;

    public ExpiryContinuation(UserRepository userRepository, Continuation continuation)
    {
        super(continuation);
        repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        return repository.checkExpiry(this);
    }
}
