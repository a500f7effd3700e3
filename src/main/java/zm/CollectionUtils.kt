package zm

/** Collection helpers of the app's views. */
object CollectionUtils {

    /** A new [ArrayList] holding [items], in their order (a copy the caller may change). */
    fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    /** The array's entries in order as a new ArrayList, null entries left out. */
    fun <T : Any> toArrayList(items: Array<T?>): ArrayList<T> = ArrayList(items.filterNotNull())
}
