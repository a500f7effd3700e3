/*
 * Parses a response body as a Byte for the byte and Byte types, with a default value read from a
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

public final class ByteConverter implements Converter, FlagProvider {
    public static final ByteConverter INSTANCE = new ByteConverter();
    public static final ByteConverter NULLABLE_INSTANCE = new ByteConverter();

    @Override
    public final Object getDefaultValue() {
        List flags = FlagRegistry.flags;
        FlagSupplier.INSTANCE.get();
        return ((Long) Flags.byteConverterDefault.get()).longValue();
    }

    @Override
    public final Object read(final Object value) {
        // Byte.valueOf accepts decimal text from -128 to 127; "128" or "abc" throws
        // NumberFormatException.
        return Byte.valueOf(((ApiResult) value).string());
    }
}
