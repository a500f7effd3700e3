/*
 * Continuation for DiscoverRepository.fetchFillerBucket that keeps two repository references, a
 * BucketFillerType and a SingleBucketPaging across suspension. Resuming re-enters
 * fetchFillerBucket with two nulls and itself. COROUTINE_SUSPENDED is returned as is, and any
 * other value goes through ResultBoxing.boxResult.
 */
package app.continuations;

import com.app.tgtg.model.remote.discover.request.BucketFillerType;
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Result;

public final class DiscoverContinuation extends ContinuationImpl {
    /**
     * savedRepository and savedTarget are separate slots of the same type; this class assigns
     * neither of them.
     */
    public DiscoverRepository savedRepository;
    public BucketFillerType fillerType;
    public SingleBucketPaging paging;
    public DiscoverRepository savedTarget;
    public Object result;
    public int label;
    public final DiscoverRepository repository;

    public DiscoverContinuation(DiscoverRepository discoverRepository, Continuation continuation)
    {
        super(continuation);
        repository = discoverRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // For example, label 2 becomes 0x80000002.
        label = label | 0x80000000;
        obj = repository.fetchFillerBucket(null, null, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
        {
            return obj;
        } else
        {
            return ResultBoxing.boxResult(obj);
        }
    }
}
