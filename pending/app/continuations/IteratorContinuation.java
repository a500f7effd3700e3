/*
 * Continuation used by UserRepository.fetchAllItems. It keeps a repository reference and an
 * Iterator across suspension points, and invokeSuspend resumes by calling fetchAllItems with
 * itself.
 */
package app.continuations;

import java.util.Iterator;

import cn.Continuation;

import en.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public UserRepository savedRepository;
    /**
     * Iterator whose position has to survive a suspension; this class only declares it.
     */
    public Iterator iterator;
    public Object result;
    public int label;
    public final UserRepository repository;

    public IteratorContinuation(UserRepository userRepository, Continuation continuation)
    {
        super(continuation);
        repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        return repository.fetchAllItems(this);
    }
}
