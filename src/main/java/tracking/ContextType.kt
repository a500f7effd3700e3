/*
 * Names where an item impression happened; the constant's name is the stored and sent value, so
 * renaming one changes the tracked data.
 */
package tracking

/**
 * Where an item impression happened: in a discover list or on the item's detail screen. The name
 * is what is stored and sent with the impression; stored names that match nothing read as DISCOVER.
 */
enum class ContextType {
    DISCOVER,
    DETAIL,
    FAVORITE_LIST,
    /** The Browse tab's list. */
    LIST,
    /** The Discover search's results. */
    SEARCH_LIST,
}
