/*
 * Resume state for UserRepository.syncUser. invokeSuspend stores the value, flags label and calls
 * syncUser with itself. It returns COROUTINE_SUSPENDED unchanged and sends any other result, null
 * included, through ResultBoxing.boxResult.
 */
package app.continuations;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Result;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserRepository repository;

    public SyncContinuation(UserRepository userRepository, Continuation continuation)
    {
        super(continuation);
        repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // ORing the sign bit turns label 2 into 0x80000002.
        label = label | 0x80000000;
        obj = repository.syncUser(this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
        {
            // Returning the marker unboxed lets the suspension reach the caller.
            return obj;
        } else
        {
            return ResultBoxing.boxResult(obj);
        }
    }
}
