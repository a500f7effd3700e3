package sorting

/**
 * A comparator that compares objects using their natural ordering
 */
internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return a.compareTo(b)
    }

    /**
     * Returns the reverse singleton instead of a wrapper, so reversing twice gives this object
     * back.
     */
    override fun reversed(): Comparator<Comparable<Any?>> {
        return ReverseOrderComparator
    }
}
