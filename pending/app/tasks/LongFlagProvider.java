/*
 * Exposes one shared FlagProvider whose get reads a value from a measurement static accessor,
 * unboxes it as long, and returns it boxed as a Long.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.c7_2;
import com.google.android.gms.internal.measurement.e7_2;

import java.util.List;

public final class LongFlagProvider implements FlagProvider {
    public static final LongFlagProvider instance = new LongFlagProvider();

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        ((e7_2) c7_2.c.a()).getClass();
        return (long) e7_2.d.b();
    }
}
