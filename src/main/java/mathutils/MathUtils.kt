package mathutils

/** Counting helpers. */
object MathUtils {
    /** The number of elements of [sequence]. */
    fun <T> count(sequence: Sequence<T>): Int = sequence.count()
}
