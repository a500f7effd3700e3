/*
 * Exposes one shared FlagProvider whose get returns a value read from static accessors in the
 * measurement package, unboxed as boolean and reboxed as a Boolean.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.o9_2;
import com.google.android.gms.internal.measurement.q9_2;

import java.util.List;

public final class BooleanFlagProvider implements FlagProvider {
    public static final BooleanFlagProvider instance = new BooleanFlagProvider();

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        ((q9_2) o9_2.c.a()).getClass();
        return (boolean) q9_2.b.b();
    }
}
