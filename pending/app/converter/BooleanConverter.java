/*
 * Turns a response body into a Boolean and reports a default read from a Flags entry.
 * PrimitiveConverterFactory hands out INSTANCE for both boolean and Boolean.
 */
package app.converter;

import network.Converter;

import com.google.android.gms.internal.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.Flags;

import java.util.List;

import http.ApiResult;

import app.tasks.FlagProvider;
import app.tasks.FlagRegistry;

public final class BooleanConverter implements Converter, FlagProvider {
    public static final BooleanConverter INSTANCE = new BooleanConverter();
    public static final BooleanConverter NULLABLE_INSTANCE = new BooleanConverter();

    @Override
    public final Object getDefaultValue() {
        List flags = FlagRegistry.flags;
        FlagSupplier.INSTANCE.get();
        return ((Long) Flags.booleanConverterDefault.get()).longValue();
    }

    @Override
    public final Object read(final Object value) {
        // Only "true", in any letter case, gives true; any other text, "1" included, gives false
        // without throwing.
        return Boolean.valueOf(((ApiResult) value).string());
    }
}
