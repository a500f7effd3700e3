/*
 * Parses a response body as a Float for the float and Float types; the default value is a Flags
 * entry read as a Long.
 */
package app.converter;

import network.Converter;

import com.google.android.gms.internal.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.Flags;

import java.util.List;

import http.ApiResult;

import app.tasks.FlagProvider;
import app.tasks.FlagRegistry;

public final class FloatConverter implements Converter, FlagProvider {
    public static final FloatConverter INSTANCE = new FloatConverter();
    public static final FloatConverter NULLABLE_INSTANCE = new FloatConverter();

    @Override
    public final Object getDefaultValue() {
        List flags = FlagRegistry.flags;
        FlagSupplier.INSTANCE.get();
        return ((Long) Flags.floatConverterDefault.get()).longValue();
    }

    @Override
    public final Object read(final Object value) {
        // Float.valueOf rounds to float precision, so "0.1" becomes the nearest float; unparsable
        // text throws NumberFormatException.
        return Float.valueOf(((ApiResult) value).string());
    }
}
