/*
 * Passes a response body through as its String text for the String type, and reports a default
 * read from a Flags entry as a Long.
 */
package app.converter;

import network.Converter;

import com.google.android.gms.internal.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.Flags;

import java.util.List;

import http.ApiResult;

import app.tasks.FlagProvider;
import app.tasks.FlagRegistry;

public final class StringConverter implements Converter, FlagProvider {
    public static final StringConverter INSTANCE = new StringConverter();
    public static final StringConverter NULLABLE_INSTANCE = new StringConverter();

    @Override
    public final Object getDefaultValue() {
        List flags = FlagRegistry.flags;
        // FlagSupplier.INSTANCE.get() runs before the flag is read, and its result is discarded,
        // the same order every converter here follows.
        FlagSupplier.INSTANCE.get();
        return ((Long) Flags.stringConverterDefault.get()).longValue();
    }

    @Override
    public final Object read(final Object value) {
        return ((ApiResult) value).string();
    }
}
