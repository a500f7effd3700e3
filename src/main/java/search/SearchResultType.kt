/*
 * Three buckets ordered by growing result count.
 */
package search

/** How many offers the last page of search results held: none, a few (up to 5) or more. */
enum class SearchResultType {
    NO_RESULTS,
    FEW_RESULTS,
    FULL_RESULTS,
}
