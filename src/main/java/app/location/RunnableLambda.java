/*
 * Suspend lambda that runs a captured Runnable on the coroutine that starts it. create makes a
 * fresh copy bound to the new continuation, and invoke runs that copy with Unit. Its result is
 * Unit after the Runnable runs, or null when no Runnable was given.
 */
package app.location;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class RunnableLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Runnable runnable;

    public RunnableLambda(Runnable runnable, Continuation continuation)
    {
        super(2, continuation);
        this.runnable = runnable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new RunnableLambda(runnable, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // Casts the scope to CoroutineScope only to check its type; the new instance keeps just
        // the continuation.
        return ((RunnableLambda) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj1)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before the Runnable can run.
        ResultKt.throwOnFailure(obj1);
        Runnable runnable = this.runnable;
        Unit ans;
        // With a null runnable nothing runs and the method returns null instead of Unit.INSTANCE;
        // callers that expect Unit must allow for that.
        if (runnable != null)
        {
            runnable.run();
            ans = Unit.INSTANCE;
        } else
        {
            ans = null;
        }
        return ans;
    }
}
