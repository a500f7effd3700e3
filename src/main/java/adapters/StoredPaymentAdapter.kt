/*
 * Shows payment methods from items, one row per entry; view type 1 is a header row and every other
 * type a payment-method row. Binding fills a method row's icon and name and sets its click
 * handlers. Taps go out through onSelect and onRemove as untyped values, so the receivers must
 * cast them back: a PaymentMethods, or a Pair of it with the row position.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * The checkout's list of payment methods ([items], as the checkout view model builds them: the
 * cards saved with the account, a section header, then the methods a payment can be started with).
 * A tap on a method hands it to [onSelect]; the bin of a saved card hands the card and its row to
 * [onRemove] (a Pair), and the row goes once the checkout's observer hears it was removed.
 */
class StoredPaymentAdapter(
    private val activity: Activity,
    val items: ArrayList<PaymentMethodWrapper>,
    private val onSelect: (Any?) -> Unit,
    private val onRemove: (Any?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class MethodHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivPaymentIcon)
        val name: TextView = view.findViewById(R.id.tvPaymentName)
        val remove: ImageView = view.findViewById(R.id.ivRemovePayment)
    }

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        // Only type 1 gets a header; every other itemType, including unknown ones, gets a method
        // row.
        return if (viewType == 1) {
            HeaderHolder(inflater.inflate(R.layout.stored_payment_header, parent, false))
        } else {
            MethodHolder(inflater.inflate(R.layout.stored_payment_row, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows, and entries without paymentMethods, are left unbound.
        if (holder !is MethodHolder) return
        val method: PaymentMethods = items[position].paymentMethods ?: return
        // Without a paymentType the icon is not set here.
        method.paymentType?.let { holder.icon.setImageResource(it.iconResId) }
        holder.name.text = method.displayValue
        holder.itemView.setOnClickListener { onSelect(method) }
        // Only a card saved with the account can be removed from here.
        val saved = method.providerType == "adyenSavedPaymentMethod"
        holder.remove.visibility = if (saved) View.VISIBLE else View.GONE
        // The position is read when the bin is tapped, so it stays correct after rows above are
        // removed; it can be NO_POSITION (-1) while the row is being removed. The listener is set
        // even when the bin is hidden.
        holder.remove.setOnClickListener { onRemove(Pair(method, holder.bindingAdapterPosition)) }
    }
}
