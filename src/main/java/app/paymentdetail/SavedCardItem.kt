/*
 * Wraps one payment method as a list row. It inflates item_saved_card, builds a
 * SavedCardViewHolder for it, and writes the method's display value as the row title.
 */
package app.paymentdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseItem
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods

class SavedCardItem(
    private val paymentOption: PaymentMethods,
) : BaseItem() {
    /** The card shown. */
    fun paymentOption(): PaymentMethods = paymentOption

    override fun getLayout(): Int {
        return R.layout.item_saved_card
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast holds because createViewHolder below always builds a SavedCardViewHolder; any
        // other holder throws ClassCastException.
        val cardViewHolder = holder as SavedCardViewHolder
        super.bindViewHolder(cardViewHolder, payloads)
        paymentOption.apply {
            // The title is set only when both the payment type and the display value are present;
            // otherwise the view keeps its current text.
            if ((paymentType != null) && (displayValue != null)) {
                cardViewHolder.titleView.text = "$displayValue"
            }
        }
    }

    override fun getType(): Int {
        return R.id.credit_card_list_item_id
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return SavedCardViewHolder(view)
    }
}
