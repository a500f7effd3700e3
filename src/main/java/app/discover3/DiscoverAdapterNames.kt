/*
 * Gives the carousel adapter's code extension names that forward to members defined under other
 * names: a Consumer that can be called like a function, a holder's row view, the adapter a holder
 * is bound to, and a store card's item setter. None of them adds logic beyond the forward and, for
 * the holders, a cast of bindingAdapter.
 */
package app.discover3

import app.discover2.DiscoverRowView
import com.app.tgtg.model.remote.item.StoreInformation

// Names the carousel's DiscoverAdapter gives to members that stand elsewhere under other names.

/** Calls a Consumer in function form (`listener?.invoke(value)`), as the adapter calls its row listener. */
operator fun <T> androidx.core.util.Consumer<T>.invoke(value: T) = accept(value)

/** The holder's row view ([ItemViewHolder.cardView]), as the adapter binds it. */
val ItemViewHolder.rowView: DiscoverRowView get() = cardView

/** The adapter that binds the info card's holder (the [DiscoverAdapter2] that made it), as its button's callback reads it. */
internal val DescriptionViewHolder.adapter: DiscoverAdapter2 get() = bindingAdapter as DiscoverAdapter2

/** The adapter that binds the store card's holder (the [DiscoverAdapter2] that made it), as its click listener reads it. */
internal val StoreCardViewHolder.adapter: DiscoverAdapter2 get() = bindingAdapter as DiscoverAdapter2

/** Shows [value] on the store card ([SupermarketView.item]), as the stores' adapter binds it. */
internal fun SupermarketView.setItem(value: StoreInformation?) {
    item = value
}
