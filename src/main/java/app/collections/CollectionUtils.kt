package app.collections

/** Builds collections from arrays. */
object CollectionUtils {
    /** A new ArrayList of [elements], in their order. */
    fun <T> toArrayList(elements: Array<T>): ArrayList<T> = arrayListOf(*elements)
}
