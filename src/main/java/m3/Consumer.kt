package m3

/** A callback taking one value (AndroidX's Consumer), as the parcels row's adapter imports it. */
typealias Consumer<T> = androidx.core.util.Consumer<T>
