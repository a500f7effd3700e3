package app.collections

/** Builds maps from arrays of pairs. */
object MapUtils {
    /** A map of [pairs] (a later pair wins over an earlier one with the same key). */
    fun <K, V> toMap(pairs: Array<Pair<K, V>>): Map<K, V> = mapOf(*pairs)

    /** A map of the one [pair]. */
    @JvmStatic
    fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(pair)
}
