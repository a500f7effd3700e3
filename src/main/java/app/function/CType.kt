package app.function

/** A callback taking one value of any type, as the bucket row's click forwarder implements it. */
typealias CType = androidx.core.util.Consumer<Any?>
