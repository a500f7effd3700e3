/*
 * Continuation for UserRepository.setEnabled. Each resumption saves the value, sets bit 31 of
 * label and returns setEnabled's result for false and this object, with no wrapping.
 */
package app.continuations;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserRepository repository;

    public ToggleContinuation(UserRepository userRepository, Continuation continuation)
    {
        super(continuation);
        repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // For example, label 0 becomes Integer.MIN_VALUE.
        label = label | 0x80000000;
        return repository.setEnabled(false, this);
    }
}
