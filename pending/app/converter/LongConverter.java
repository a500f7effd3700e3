/*
 * Parses a response body as a Long for the long and Long types; its default value is a Flags
 * entry, unboxed and returned as a Long.
 */
package app.converter;

import network.Converter;

import com.google.android.gms.internal.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.Flags;

import java.util.List;

import http.ApiResult;

import app.tasks.FlagProvider;
import app.tasks.FlagRegistry;

public final class LongConverter implements Converter, FlagProvider {
    public static final LongConverter INSTANCE = new LongConverter();
    public static final LongConverter NULLABLE_INSTANCE = new LongConverter();

    @Override
    public final Object getDefaultValue() {
        List flags = FlagRegistry.flags;
        FlagSupplier.INSTANCE.get();
        return ((Long) Flags.longConverterDefault.get()).longValue();
    }

    @Override
    public final Object read(final Object value) {
        // Long.valueOf accepts an optional sign and decimal digits; a decimal point or surrounding
        // spaces throw NumberFormatException.
        return Long.valueOf(((ApiResult) value).string());
    }
}
