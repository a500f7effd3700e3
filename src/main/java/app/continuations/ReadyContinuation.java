/*
 * Resume state for SupportRepository.submitRefundChoice. invokeSuspend saves the value, flags
 * label and re-enters the method with null and itself. A finished value is boxed through
 * ResultBoxing.boxResult, and the marker is passed up as is.
 */
package app.continuations;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Result;

public final class ReadyContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SupportRepository repository;

    public ReadyContinuation(SupportRepository supportRepository, Continuation continuation)
    {
        super(continuation);
        repository = supportRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // For example, label 2 becomes 0x80000002 after the OR.
        label = label | 0x80000000;
        obj = repository.submitRefundChoice(null, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
        {
            // The singleton marker is returned unchanged so the suspension propagates.
            return obj;
        } else
        {
            return ResultBoxing.boxResult(obj);
        }
    }
}
