/*
 * Exposes one shared FlagProvider whose get reads a long from a measurement static accessor and
 * narrows it to int, keeping only its low 32 bits.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.c7_2;
import com.google.android.gms.internal.measurement.e7_2;

import java.util.List;

public final class IntFlagProvider implements FlagProvider {
    public static final IntFlagProvider instance = new IntFlagProvider();

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        ((e7_2) c7_2.c.a()).getClass();
        return (int) (long) e7_2.i.b();
    }
}
