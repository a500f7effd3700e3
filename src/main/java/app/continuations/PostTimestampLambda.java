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
 * A suspend block that stores the captured time under SCOPE_KEY in the preferences it is given.
 */
public final class PostTimestampLambda extends SuspendLambda
    implements Function2<Object, Object, Object>
{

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
        // The receiver passed to create becomes the preferences to write, so create must run
        // before invokeSuspend.
        posttimestamplambda.preferences = obj;
        return posttimestamplambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((PostTimestampLambda) create((MutablePreferences) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        Preferences.Key scopeKey = EventTracker.Companion.getHEARTBEAT_KEY();
        // The time is boxed as a Long, so the value stored is a Long.
        preferences.set(EventTracker.Companion.getHEARTBEAT_KEY(), new Long(currentTime));
        return Unit.INSTANCE;
    }
}
