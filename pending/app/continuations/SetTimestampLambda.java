/*
 * Suspend lambda that calls d on an a_2 argument with EventTracker.SESSION_KEY and the captured
 * currentTime as a Long. create binds the argument to preferences on a new instance, and invoke
 * runs that instance with Unit. Because currentTime is final, the value passed always comes from
 * the constructor.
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

public final class SetTimestampLambda extends SuspendLambda
    implements Function2
{

    /**
     * Assigned only in create; it must hold an a_2 by the time invokeSuspend runs.
     */
    public Object preferences;
    public final long currentTime;

    public SetTimestampLambda(long l, Continuation continuation)
    {
        super(2, continuation);
        currentTime = l;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        SetTimestampLambda settimestamplambda = new SetTimestampLambda(currentTime, continuation);
        settimestamplambda.preferences = obj;
        return settimestamplambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((SetTimestampLambda) create((a_2) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the key and time are handed to d.
        ResultKt.throwOnFailure(obj);
        a_2 preferences = (a_2) this.preferences;
        d_2 scopeKey = EventTracker.SCOPE_KEY;
        preferences.d(EventTracker.SESSION_KEY, new Long(currentTime));
        // Returns Unit right after the single call, so this lambda never returns the suspension
        // marker.
        return Unit.INSTANCE;
    }
}
