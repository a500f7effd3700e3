/*
 * Six constants with no data of their own; code tells the fields apart by which constant it gets.
 */
package editdata

/**
 * Which field of the user the edit-data screen edits; openers pass it as the "DATA" extra and the
 * screen's view model reads it back from its saved state.
 */
enum class EditDataType {
    NAME,
    EMAIL,
    PHONE,
    GENDER,
    DIETARY,
    COUNTRY,
}
