/*
 * Continuation for AuthRepository.emailAuthenticate. On resumption it calls that method with null
 * and itself. It returns the suspension marker untouched, or the value after
 * ResultBoxing.boxResult.
 */
package app.continuations;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Result;

public final class SessionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AuthRepository repository;

    public SessionContinuation(AuthRepository authRepository, Continuation continuation)
    {
        super(continuation);
        repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Sets the sign bit; a label of 0 becomes 0x80000000 and the low bits are kept.
        label = label | 0x80000000;
        obj = repository.emailAuthenticate(null, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
        {
            // The marker goes up unboxed so the caller suspends too.
            return obj;
        } else
        {
            return ResultBoxing.boxResult(obj);
        }
    }
}
