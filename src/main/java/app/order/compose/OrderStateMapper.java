/*
 * Builds a lookup table, filled once at class load, that turns an OrderState ordinal into a small
 * branch number.
 */
package app.order.compose;

import com.app.tgtg.model.remote.order.OrderState;

public abstract class OrderStateMapper {
    /**
     * Entries are 1 to 6 for the six states listed below, in that order, and 0 for any other
     * state.
     */
    public static final int[] $EnumSwitchMapping$0;

    // Maps enum ordinals to the branch numbers used by switch statements.
    static {
        int[] mapping = new int[OrderState.values().length];
        // If a listed constant is absent from the OrderState loaded at run time, its
        // NoSuchFieldError is swallowed and that slot stays 0 instead of failing class
        // initialization.
        try {
            mapping[OrderState.REDEEMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.REFUNDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.UNREDEEMED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.NOT_COLLECTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.AUTO_REFUNDED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
