/*
 * Suspend lambda that takes an a_2 object as its first argument and calls d on it with
 * EventTracker.SCOPE_KEY and the captured currentTime boxed as a Long. create stores that argument
 * in preferences on a fresh instance, and invokeSuspend reads it back, so create has to run first.
 * invoke chains the two and passes Unit as the resume value.
 */
package app.continuations;

import a4.a_2;
import a4.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import cn.Continuation;

import dn.CoroutineSingletons;

import en.SuspendLambda;

import n5.ResultKt;

public final class PostTimestampLambda extends SuspendLambda
    implements Function2
{

    /**
     * Set only by create. invokeSuspend casts it to a_2 and would hit a NullPointerException on
     * the call if it were still null.
     */
    public Object preferences;
    public final long currentTime;

    public PostTimestampLambda(long l, Continuation continuation)
    {
        super(2, continuation);
        currentTime = l;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        PostTimestampLambda posttimestamplambda = new PostTimestampLambda(currentTime, continuation);
        posttimestamplambda.preferences = obj;
        return posttimestamplambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((PostTimestampLambda) create((a_2) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered to the coroutine is rethrown here, before anything is passed to d.
        ResultKt.throwOnFailure(obj);
        a_2 preferences = (a_2) this.preferences;
        d_2 scopeKey = EventTracker.SCOPE_KEY;
        // Uses SCOPE_KEY as the key; the sibling lambda in this package uses SESSION_KEY.
        preferences.d(EventTracker.SCOPE_KEY, new Long(currentTime));
        return Unit.INSTANCE;
    }
}
