package app.continuations;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

/**
 * A suspend block that stores the captured time under SESSION_KEY in the preferences it is given.
 */
public final class SetTimestampLambda extends SuspendLambda
    implements Function2<Object, Object, Object>
{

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
        // The receiver passed to create becomes the preferences to write, so create must run
        // before invokeSuspend.
        settimestamplambda.preferences = obj;
        return settimestamplambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((SetTimestampLambda) create((MutablePreferences) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        Preferences.Key scopeKey = EventTracker.Companion.getHEARTBEAT_KEY();
        // This writes SESSION_KEY, not the SCOPE_KEY read just above, and boxes the time as a
        // Long.
        preferences.set(EventTracker.Companion.getSESSION_KEY(), new Long(currentTime));
        return Unit.INSTANCE;
    }
}
