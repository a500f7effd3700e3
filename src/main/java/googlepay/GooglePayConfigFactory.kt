package googlepay

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R

/**
 * Builds the configuration of Adyen's Google Pay component for a checkout opened in [activity] by
 * [owner]: the app's Adyen client key (string adyen_client_key) and the amount to pay.
 */
class GooglePayConfigFactory(private val activity: Activity, private val owner: LifecycleOwner) {

    /** The configuration for paying [amount]; [allowPrepaidCards] lets prepaid cards in Google Pay pay. */
    fun create(amount: Amount, allowPrepaidCards: Boolean): GooglePayConfiguration =
        GooglePayConfiguration.Builder(activity, activity.getString(R.string.adyen_client_key))
            .setAmount(amount)
            .setAllowPrepaidCards(allowPrepaidCards)
            .build()
}
