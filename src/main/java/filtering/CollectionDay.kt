/*
 * A plain enum with no data; FilterParams keeps a list of these.
 */
package filtering

/** The pickup days the offers can be filtered by. */
enum class CollectionDay {
    TODAY,
    TOMORROW
}
