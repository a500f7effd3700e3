/*
 * Builds three ordinal-to-branch tables at class load, one each for PaymentState, CancellingEntity
 * and OrderState, filled in that order. Each table is sized from its enum's values(), so every
 * ordinal has a slot, and constants not listed keep 0.
 */
package app.order.compose;

import com.app.tgtg.model.remote.item.response.CancellingEntity;
import com.app.tgtg.model.remote.item.response.PaymentState;
import com.app.tgtg.model.remote.order.OrderState;

public abstract class PaymentCancelMapper {
    /**
     * Indexed by PaymentState ordinal; RESERVATION_LIFTED through ZERO_COST map to 1 through 4.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by CancellingEntity ordinal; for example, STORE gives 2 and any unlisted entity
     * gives 0.
     */
    public static final int[] $EnumSwitchMapping$1;
    /**
     * Indexed by OrderState ordinal with its own numbering: CANCELLED is 1 here but 2 in
     * OrderStateMapper, so the two tables are not interchangeable.
     */
    public static final int[] $EnumSwitchMapping$2;

    // Maps enum ordinals to the branch numbers used by switch statements.
    static {
        int[] paymentStateMapping = new int[PaymentState.values().length];
        // A NoSuchFieldError from a constant missing at run time is caught for each entry
        // separately, so only that slot stays 0 and the other entries still fill.
        try {
            paymentStateMapping[PaymentState.RESERVATION_LIFTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentStateMapping[PaymentState.MONEY_RETURNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            paymentStateMapping[PaymentState.VOUCHER_REINSTATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            paymentStateMapping[PaymentState.ZERO_COST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = paymentStateMapping;
        int[] cancellingEntityMapping = new int[CancellingEntity.values().length];
        try {
            cancellingEntityMapping[CancellingEntity.CONSUMER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cancellingEntityMapping[CancellingEntity.STORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cancellingEntityMapping[CancellingEntity.ADMIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = cancellingEntityMapping;
        int[] orderStateMapping = new int[OrderState.values().length];
        try {
            orderStateMapping[OrderState.CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orderStateMapping[OrderState.REFUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            orderStateMapping[OrderState.AUTO_REFUNDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = orderStateMapping;
    }
}
