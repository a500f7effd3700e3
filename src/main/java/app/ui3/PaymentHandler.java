package app.ui3;

import com.adyen.checkout.components.model.payments.response.Action;
import com.app.tgtg.model.remote.order.SatispayPayload;
import com.app.tgtg.model.remote.order.response.PaymentProvider;

/**
 * Single-method callback that receives the payment provider, a checkout Action and a
 * SatispayPayload together in one call.
 */
public interface PaymentHandler {
    void handlePayment(PaymentProvider paymentProvider, Action action, SatispayPayload satispayPayload);
}
