/*
 * Feeds a RecyclerView on the contact-us screen in one of two modes, fixed by which public
 * constructor is used: text rows from an array of ContactUsItem, or receipt rows from an array of
 * Order. Both arrays are stored untyped and cast back on each access according to the mode. Text
 * rows skip the first array element, so row positions are offset by one, while receipt rows map
 * directly. Every row in one adapter gets the same holder type, because view creation ignores the
 * view type.
 */
package app.contactus

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import app.listeners.SwitchClickListener
import options.ContactUsItem

class ContactUsAdapter private constructor(
        private val condition: Int,
        private val activity: ContactUsActivity,
        private val context: Context,
        private val obj: Array<Any>)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    constructor(
            activity: ContactUsActivity,
            context: Context,
            obj: Array<ContactUsItem>)
            : this(TEXT, activity, context, obj as Array<Any>)

    @Suppress("UNCHECKED_CAST")
    constructor(
            activity: ContactUsActivity,
            context: ContactUsActivity,
            obj: Array<Order>)
            : this(RECEIPT, activity, context, obj as Array<Any>)

    /**
     * In text mode, an array of 4 items yields 3 rows, matching the position + 1 lookup in
     * binding; receipt mode counts every order.
     */
    override fun getItemCount() : Int = when(condition) {
        RECEIPT -> (obj as Array<Order>).size
        else -> (obj as Array<ContactUsItem>).size - 1
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when(condition) {
            TEXT -> {
                val contactUsItem = (obj as Array<ContactUsItem>)[position + 1]
                val itemView = (viewHolder as TextViewHolder).textItemView
                itemView.binding.tvText.setText(contactUsItem.get() as Int)

                // Rows whose string resource equals the no-selection text get the activity's
                // placeholder styling, and all other rows get the normal style.
                val matchStringId = contactUsItem.get() as Int? == R.string.contact_us_no_selection

                itemView.activity.applyPlaceholderStyle(itemView.binding.tvText, matchStringId)

                itemView.setOnClickListener(SwitchClickListener(contactUsItem, 5, itemView.activity))
            }

            RECEIPT -> {
                val orderItem = (obj as Array<Order>)[position]
                (viewHolder as ReceiptViewHolder).receiptItemView.bindOrder(orderItem, true)
            }

            else -> {}
        }
    }


    override fun onCreateViewHolder(
            viewGroup: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {

        return when(condition) {
            RECEIPT -> ReceiptViewHolder(ReceiptItemView(activity, context))
            else -> TextViewHolder(TextItemView(activity, context))
        }
    }

    companion object {
        private const val RECEIPT = 0

        private const val TEXT = 1
    }

}
