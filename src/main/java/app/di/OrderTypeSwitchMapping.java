/*
 * Maps OrderType ordinals to switch case labels: MANUFACTURER gives 1, MAGICBAG gives 2, and every
 * other constant keeps the array default of 0.
 */
package app.di;

import com.app.tgtg.model.remote.OrderType;

/** Case labels for switching on {@link OrderType}, indexed by ordinal. */
public abstract class OrderTypeSwitchMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OrderType.values().length];
        // NoSuchFieldError is swallowed, so a constant absent at run time just leaves its slot at
        // 0 and class loading still succeeds.
        try {
            mapping[OrderType.MANUFACTURER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OrderType.MAGICBAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
