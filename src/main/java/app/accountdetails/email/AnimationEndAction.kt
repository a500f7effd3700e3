package app.accountdetails.email

/**
 * Told when a row of one of the edit screen's lists (gender, food preference, country) is picked, with the
 * picked value (or true); it shows the toolbar's save action when the choice differs from the stored one.
 */
typealias AnimationEndAction = (Any?) -> Unit
