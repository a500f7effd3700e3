/*
 * A list row for one voucher. The adapter takes the layout, view type and view holder from the
 * BaseItem overrides. Binding then fills the name and state text and sets a click that starts
 * VoucherDetailActivity for the voucher's id.
 */
package voucheritems

import adapter.BaseItem
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.Voucher

/** A row of the user's vouchers: its name and state; a tap opens the voucher's details. */
class VoucherItem(val voucher: Voucher) : BaseItem() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder, so rebinding a recycled row searches no views.
         */
        val nameView: TextView = itemView.findViewById(R.id.tvVoucherName)
        val stateView: TextView = itemView.findViewById(R.id.tvVoucherState)
    }

    override fun getLayout(): Int = R.layout.item_voucher

    /**
     * The view type is an id resource, so the list recycles these rows only as voucher rows.
     */
    override fun getType(): Int = R.id.voucher_list_item_id

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = ViewHolder(view)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val row = holder as ViewHolder
        // A null name shows as empty text, which clears whatever a reused row showed.
        row.nameView.text = voucher.name.orEmpty()
        voucher.state?.let { row.stateView.setText(it.stateString) }
        // Opened as the voucher list of the me page opens one: with the toolbar, without the use button.
        row.itemView.setOnClickListener {
            val context = it.context
            val intent = Intent(context, VoucherDetailActivity::class.java)
            // The detail screen finds the voucher by this id. The two flags below choose what it
            // shows.
            intent.putExtra("voucher_id", voucher.id)
            intent.putExtra("show_toolbar", true)
            intent.putExtra("show_button", false)
            // The activity is started from the clicked row's own context.
            context.startActivity(intent)
        }
    }
}
