/*
 * Resume state for HostRepository.checkHost. invokeSuspend saves the value it is resumed with,
 * sets the sign bit of label and re-enters checkHost with this object.
 */
package app.continuations;

import cn.Continuation;

import en.ContinuationImpl;

public final class HostCheckContinuation extends ContinuationImpl {
    public HostRepository savedRepository;
    public Object result;
    public int label;
    public final HostRepository repository;

    public HostCheckContinuation(HostRepository hostRepository, Continuation continuation)
    {
        super(continuation);
        repository = hostRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Example: label 2 turns into 0x80000002; the low bits survive the OR.
        label = label | 0x80000000;
        return repository.checkHost(this);
    }
}
