/*
 * Immutable holder of one flag; the experiments and form-mode getters ignore it and always return
 * an empty list and null.
 */
package filtering;

import java.util.Collections;
import java.util.List;

/**
 * Whether the offer lists' filters are in use: while enabled, a reset of the Browse tab also puts the filter sheet's
 * sections back on the defaults, and the sheet's clear button starts them afresh. {@link #create} gives the settings a
 * list starts with (enabled). The experiments and form mode are the user settings the filter sheet copies onto the
 * filters it edits (the user's settings carry none here). Java, so that its callers read the flag both as isEnabled()
 * and as the property isEnabled.
 */
public final class FilterSettings {
    private final boolean enabled;

    public FilterSettings(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Collections.emptyList is shared and immutable, so callers can't add to it.
     */
    public List<String> getExperiments() {
        return Collections.emptyList();
    }

    /**
     * Always null, so callers get no form mode from here.
     */
    public String getFormMode() {
        return null;
    }

    /**
     * The enabled default a list starts with.
     */
    public static FilterSettings create() {
        return new FilterSettings(true);
    }
}
