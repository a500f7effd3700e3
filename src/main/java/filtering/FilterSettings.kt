package filtering

/**
 * Whether the offer lists' filters are in use: while enabled, a reset of the Browse tab also puts the filter sheet's
 * sections back on the defaults, and the sheet's clear button starts them afresh. [create] gives the settings a list
 * starts with (enabled). [experiments] and [formMode] are the user settings the filter sheet copies onto the filters
 * it edits (the user's settings carry none here).
 */
class FilterSettings(
    private val enabled: Boolean,
    val experiments: List<String> = emptyList(),
    val formMode: String? = null,
) {

    fun isEnabled(): Boolean = enabled

    companion object {
        fun create(): FilterSettings = FilterSettings(true)
    }
}
