/*
 * A plain enum; FilterParams keeps a list of these as the food-type filter.
 */
package filtering

/** The food categories the offers can be filtered by, as the backend names an item's category. */
enum class FoodType {
    MEAL,
    BAKED_GOODS,
    GROCERIES,
    OTHER
}
