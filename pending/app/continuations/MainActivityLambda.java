/*
 * Suspend lambda that, once run in a coroutine, passes a captured boolean to
 * MainActivity.updateFavoritesIcon through a FavoritesForSaleListener. create copies the listener
 * and flag into a fresh instance for each start, and invoke runs that instance's invokeSuspend
 * with Unit. The lambda does its work synchronously and always finishes with Unit.
 */
package app.continuations;

import com.app.tgtg.activities.main.MainActivity;

import fd.FavoritesForSaleListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import cn.Continuation;

import dn.CoroutineSingletons;

import en.SuspendLambda;

import n5.ResultKt;

import un.CoroutineScope;

public final class MainActivityLambda extends SuspendLambda implements Function2 {
    public final FavoritesForSaleListener listener;
    public final boolean isEmpty;

    public MainActivityLambda(FavoritesForSaleListener favoritesforsalelistener, boolean flag, Continuation continuation)
    {
        super(2, continuation);
        listener = favoritesforsalelistener;
        isEmpty = flag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new MainActivityLambda(listener, isEmpty, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // Builds a fresh copy bound to the given continuation and runs it at once; the scope
        // argument is cast but not kept.
        return ((MainActivityLambda) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any listener call.
        ResultKt.throwOnFailure(obj);
        FavoritesForSaleListener listener = this.listener;
        // A null listener skips the update and the lambda still returns Unit. A non-null listener
        // must be a MainActivity at runtime, or the cast throws ClassCastException.
        if (listener != null)
        {
            boolean isEmpty = this.isEmpty;
            ((MainActivity) listener).updateFavoritesIcon(isEmpty);
        }
        return Unit.INSTANCE;
    }
}
