package sorting

/**
 * A comparator that compares objects using the reverse of their natural ordering
 */
internal object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        // Swapped arguments invert natural order; reversed() returns NaturalOrderComparator.
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrderComparator
    }
}
