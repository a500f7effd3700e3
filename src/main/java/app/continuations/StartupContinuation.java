/*
 * Continuation for HostRepository.fetchStartup. Its slots hold two saved objects, a
 * StartupResponse, UserSettings and a boolean across suspension. When resumed, it records the
 * value, flags label and re-enters fetchStartup with false and itself, returning that result as
 * is.
 */
package app.continuations;

import com.app.tgtg.model.remote.UserSettings;
import com.app.tgtg.model.remote.user.response.StartupResponse;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartupContinuation extends ContinuationImpl {
    public Object savedRepository;
    public Object savedResult;
    public StartupResponse startupResponse;
    public UserSettings userSettings;
    /**
     * Primitive boolean, so it defaults to false; invokeSuspend passes a literal false rather than
     * this field.
     */
    public boolean forced;
    public Object result;
    public int label;
    public final HostRepository repository;

    public StartupContinuation(HostRepository hostRepository, Continuation continuation)
    {
        super(continuation);
        repository = hostRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        return repository.fetchStartup(false, this);
    }
}
