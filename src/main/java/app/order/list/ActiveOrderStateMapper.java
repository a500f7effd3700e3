/*
 * Builds a table at class load that maps ten OrderState values, from ACTIVE to NOT_COLLECTED, to
 * branch numbers 1 to 10.
 */
package app.order.list;

import com.app.tgtg.model.remote.order.OrderState;

public abstract class ActiveOrderStateMapper {
    /**
     * Indexed by OrderState ordinal. The numbering is separate from the other mappers; for
     * example, REFUNDED is 5 here and 3 in OrderStateMapper. Unlisted states read 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    // Maps enum ordinals to the branch numbers used by switch statements.
    static {
        int[] mapping = new int[OrderState.values().length];
        // Each assignment sits in its own try, so a constant missing from the run-time enum leaves
        // only its own slot at 0.
        try {
            mapping[OrderState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.SHIPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.DELIVERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.REDEEMED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.REFUNDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.AUTO_REFUNDED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.REFUNDED_OR_CANCELLED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.CANCELLED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.UNREDEEMED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.NOT_COLLECTED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
