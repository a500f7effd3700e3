/*
 * Holds a ReceiptItemView as the row view for receipt rows.
 */
package app.contactus

import androidx.recyclerview.widget.RecyclerView

class ReceiptViewHolder(val receiptItemView: ReceiptItemView) : RecyclerView.ViewHolder(receiptItemView)
