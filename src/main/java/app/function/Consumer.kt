package app.function

/** A callback handed one value (AndroidX's consumer, of any value). */
typealias Consumer = androidx.core.util.Consumer<Any?>
