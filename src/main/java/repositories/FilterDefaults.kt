package repositories

import filtering.FilterParams

/** The filters a list starts with and returns to on reset: every day, all day, every food, no diet. */
object FilterDefaults {

    /** A fresh copy each call, since a search text is edited in place. */
    fun getDefaultFilters(): FilterParams = FilterParams(isDefault = true)
}
