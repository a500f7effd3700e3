package app.orders

import androidx.recyclerview.widget.RecyclerView.ViewHolder as v1_2
import app.order2.OrderSectionView

/**
 * This holder wraps an OrderSectionView as its item view.
 */
class BaseViewHolder(val baseView: OrderSectionView) : v1_2(baseView)
