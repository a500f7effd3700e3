/*
 * Creates the checkout fragment with its arguments bundled under fixed keys, which the fragment
 * reads back.
 */
package app.checkout

import android.os.Bundle
import com.app.tgtg.model.remote.item.response.BasicItem

/** Opens the checkout of an item: the checkout sheet ([EmbeddedCheckoutFragment]) with its arguments. */
object EmbeddedCheckoutDialog {

    /**
     * The checkout of [item], opened from [enterFrom] ("donation" makes it a donation); [returnUrl]
     * is where a payment provider's redirect comes back to, [fillerType] the bucket it was opened in.
     */
    fun newInstance(item: BasicItem, enterFrom: String?, returnUrl: String, fillerType: String?): EmbeddedCheckoutFragment =
        EmbeddedCheckoutFragment().apply {
            // The key strings must match the ones the fragment reads. enterFrom and fillerType may
            // be null and are stored as null.
            arguments = Bundle().apply {
                putParcelable("item", item)
                putString("enter_from", enterFrom)
                putString("return_url", returnUrl)
                putString("fillerType", fillerType)
            }
        }
}
