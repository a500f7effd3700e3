/*
 * Resume state for SettingsRepository.fetchAppSettings, with slots for a repository and an
 * AppSettings value that must outlive a suspension. invokeSuspend saves the value, flags label and
 * returns fetchAppSettings's result for this object unchanged.
 */
package app.continuations;

import com.app.tgtg.model.remote.AppSettings;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuation extends ContinuationImpl {
    public SettingsRepository savedRepository;
    /**
     * This class never assigns it; it stays null unless other code sets it.
     */
    public AppSettings settings;
    public Object result;
    public int label;
    public final SettingsRepository repository;

    public SettingsContinuation(SettingsRepository settingsRepository, Continuation continuation)
    {
        super(continuation);
        repository = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // label 1 becomes 0x80000001.
        label = label | 0x80000000;
        return repository.fetchAppSettings(this);
    }
}
