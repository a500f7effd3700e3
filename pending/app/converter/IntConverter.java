/*
 * Parses a response body as an Integer for the int and Integer types, alongside a Long default
 * read from a Flags entry.
 */
package app.converter;

import network.Converter;

import com.google.android.gms.internal.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.Flags;

import java.util.List;

import http.ApiResult;

import app.tasks.FlagProvider;
import app.tasks.FlagRegistry;

public final class IntConverter implements Converter, FlagProvider {
    public static final IntConverter INSTANCE = new IntConverter();
    public static final IntConverter NULLABLE_INSTANCE = new IntConverter();

    @Override
    public final Object getDefaultValue() {
        List flags = FlagRegistry.flags;
        FlagSupplier.INSTANCE.get();
        return ((Long) Flags.intConverterDefault.get()).longValue();
    }

    @Override
    public final Object read(final Object value) {
        // Decimal text only: "2147483648" is outside the int range and, like "1.0", throws
        // NumberFormatException.
        return Integer.valueOf(((ApiResult) value).string());
    }
}
