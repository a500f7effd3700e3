/*
 * RecyclerView holder whose item view is the given OrderSectionView.
 */
package app.orders

import androidx.recyclerview.widget.RecyclerView
import app.order2.OrderSectionView

class BaseViewHolder(val baseView: OrderSectionView) : RecyclerView.ViewHolder(baseView)
