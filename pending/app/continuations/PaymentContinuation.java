/*
 * Continuation for UserRepository.getPaymentStatus. On resumption it calls that method again with
 * a null first argument and itself, then wraps any non-suspended value in a new Result.
 */
package app.continuations;

import cn.Continuation;

import dn.CoroutineSingletons;

import en.ContinuationImpl;

import ym.Result;

public final class PaymentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserRepository repository;

    public PaymentContinuation(UserRepository userRepository, Continuation continuation)
    {
        super(continuation);
        repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        obj = repository.getPaymentStatus(null, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
        {
            // The marker is returned unwrapped so the caller suspends too; wrapped, it would look
            // like a finished value.
            return obj;
        } else
        {
            return new Result<>(obj);
        }
    }
}
