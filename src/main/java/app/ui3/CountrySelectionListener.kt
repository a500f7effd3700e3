/*
 * Callback given the picked row of a CountryPopup, as an index into its countries.
 */
package app.ui3

/**
 * Told which row of a [CountryPopup] was picked; the position indexes the popup's countries.
 */
interface CountrySelectionListener {
    fun onCountrySelected(position: Int)
}
