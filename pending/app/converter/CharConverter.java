/*
 * Converts a response body to a single Character and rejects any other length. A rethrow helper
 * lets the checked IOException leave read even though read declares none. The default value comes
 * from a Flags entry as a Long.
 */
package app.converter;

import network.Converter;

import com.google.android.gms.internal.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.Flags;

import java.io.IOException;
import java.util.List;

import http.ApiResult;

import app.tasks.FlagProvider;
import app.tasks.FlagRegistry;

public final class CharConverter implements Converter, FlagProvider {
    public static final CharConverter INSTANCE = new CharConverter();
    public static final CharConverter NULLABLE_INSTANCE = new CharConverter();

    @Override
    public final Object getDefaultValue() {
        List flags = FlagRegistry.flags;
        FlagSupplier.INSTANCE.get();
        return ((Long) Flags.charConverterDefault.get()).longValue();
    }

    @Override
    public final Object read(final Object value) {
        try {
            String string = ((ApiResult) value).string();
            // Example: body "x" gives 'x'; body "" or "xy" has length 0 or 2 and fails with that
            // length in the message.
            if (string.length() == 1) {
                return Character.valueOf(string.charAt(0));
            } else {
                throw new IOException("Expected body of length 1 for Character conversion but was " + string.length());
            }
        } catch (Throwable thrown) {
            // Every Throwable, including the IOException above, is rethrown unchanged; rethrow
            // always throws, so this outer throw is never reached.
            throw rethrow(thrown);
        }
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
