package app.discover3

import app.discover2.DiscoverRowView

// Names the carousel's DiscoverAdapter gives to members that stand elsewhere under other names.

/** Calls a Consumer in function form (`listener?.invoke(value)`), as the adapter calls its row listener. */
operator fun <T> androidx.core.util.Consumer<T>.invoke(value: T) = accept(value)

/** The holder's row view ([ItemViewHolder.cardView]), as the adapter binds it. */
val ItemViewHolder.rowView: DiscoverRowView get() = cardView
