package extensions

/** Small helpers of the screens' code. */
object ViewExtensions {

    /** True when the collection exists and is not empty. */
    fun hasItems(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()
}
