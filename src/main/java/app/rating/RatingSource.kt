/*
 * Each source pairs with the string it is tracked under.
 */
package app.rating

/** Where the rating screen was opened from (extra "source"), as tracked with the rating. */
enum class RatingSource(val trackingValue: String) {
    ORDER("Order"),
}
