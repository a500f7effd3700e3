package app.callbacks

/** A callback taking one value of any type (AndroidX's Consumer). */
typealias Consumer = androidx.core.util.Consumer<Any?>
