/*
 * Parses a response body as a Double for the double and Double types, and reports a default taken
 * from a Flags entry, unboxed from Long and returned boxed as a Long.
 */
package app.converter;

import network.Converter;

import com.google.android.gms.internal.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.Flags;

import java.util.List;

import http.ApiResult;

import app.tasks.FlagProvider;
import app.tasks.FlagRegistry;

public final class DoubleConverter implements Converter, FlagProvider {
    public static final DoubleConverter INSTANCE = new DoubleConverter();
    public static final DoubleConverter NULLABLE_INSTANCE = new DoubleConverter();

    @Override
    public final Object getDefaultValue() {
        List flags = FlagRegistry.flags;
        FlagSupplier.INSTANCE.get();
        return ((Long) Flags.doubleConverterDefault.get()).longValue();
    }

    @Override
    public final Object read(final Object value) {
        // Double.valueOf accepts forms such as "2.5", "1e3" or "NaN"; non-numeric text throws
        // NumberFormatException.
        return Double.valueOf(((ApiResult) value).string());
    }
}
