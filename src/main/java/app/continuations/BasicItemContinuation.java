/*
 * Resume state for DiscoverRepository.setFavorite, with slots for a repository, a BasicItem and a
 * Boolean that survive suspension. invokeSuspend re-enters setFavorite with nulls and itself. It
 * then passes COROUTINE_SUSPENDED up or hands the result to ResultBoxing.boxResult.
 */
package app.continuations;

import com.app.tgtg.model.remote.item.response.BasicItem;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Result;

public final class BasicItemContinuation extends ContinuationImpl {
    public DiscoverRepository savedRepository;
    public BasicItem item;
    /**
     * A boxed Boolean, so it can also be null; nothing in this class sets it.
     */
    public Boolean favorite;
    public Object result;
    public int label;
    public final DiscoverRepository repository;

    public BasicItemContinuation(DiscoverRepository discoverRepository, Continuation continuation)
    {
        super(continuation);
        repository = discoverRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // After the OR, label 1 becomes 0x80000001.
        label = label | 0x80000000;
        obj = repository.setFavorite(null, null, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
        {
            return obj;
        } else
        {
            return ResultBoxing.boxResult(obj);
        }
    }
}
