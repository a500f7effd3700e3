/*
 * Parses a response body as a Short for the short and Short types, with a default read from a
 * Flags entry.
 */
package app.converter;

import network.Converter;

import com.google.android.gms.internal.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.Flags;

import java.util.List;

import http.ApiResult;

import app.tasks.FlagProvider;
import app.tasks.FlagRegistry;

public final class ShortConverter implements Converter, FlagProvider {
    public static final ShortConverter INSTANCE = new ShortConverter();
    public static final ShortConverter NULLABLE_INSTANCE = new ShortConverter();

    @Override
    public final Object getDefaultValue() {
        List flags = FlagRegistry.flags;
        FlagSupplier.INSTANCE.get();
        // Unlike the sibling converters, this narrows the Long flag value to int, so the default
        // arrives boxed as an Integer, not as a Long or Short.
        return (int) ((Long) Flags.shortConverterDefault.get()).longValue();
    }

    @Override
    public final Object read(final Object value) {
        return Short.valueOf(((ApiResult) value).string());
    }
}
