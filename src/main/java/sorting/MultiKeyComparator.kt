package sorting

/**
 * A comparator that compares objects by multiple criteria in order
 *
 * @param T The type of objects to compare
 */
class MultiKeyComparator<T>(
    private vararg val selectors: (T) -> Comparable<*>?
) : Comparator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: T, b: T): Int {
        // Selectors are tried in order, and the first nonzero result decides; null sorts before
        // any non-null value.
        for (selector in selectors) {
            val result = compareValues(
                selector(a) as Comparable<Any?>?,
                selector(b) as Comparable<Any?>?
            )
            if (result != 0) return result
        }
        // Also 0 when no selectors were given.
        return 0
    }
}
