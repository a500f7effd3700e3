/*
 * Holds a LoyaltyCardBannerBinding row and uses the binding's firstView, cast to CardView, as its
 * item view.
 */
package app.discover3

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoyaltyCardBannerBinding

class StoreCardViewHolder(
    private val adapter: DiscoverAdapter2,
    val binding: LoyaltyCardBannerBinding
) : RecyclerView.ViewHolder(binding.firstView as CardView)
