package app.discover3

/** Calls a Consumer in function form (`listener?.invoke(value)`), as the discover adapter calls its row listener. */
operator fun <T> androidx.core.util.Consumer<T>.invoke(value: T) = accept(value)
