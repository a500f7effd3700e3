/*
 * Resume state for SettingsRepository.updateToken, with a String slot kept across suspension.
 * invokeSuspend records the value, flags label and re-enters updateToken with null and itself.
 */
package app.continuations;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    /**
     * Declared but not set in this class, so it stays null unless other code assigns it.
     */
    public String token;
    public Object result;
    public int label;
    public final SettingsRepository repository;

    public TokenContinuation(SettingsRepository settingsRepository, Continuation continuation)
    {
        super(continuation);
        repository = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        return repository.updateToken(null, this);
    }
}
