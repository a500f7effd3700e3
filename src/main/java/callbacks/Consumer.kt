package callbacks

/** A callback taking one value (AndroidX's Consumer), as the discover lists import it. */
typealias Consumer<T> = androidx.core.util.Consumer<T>
