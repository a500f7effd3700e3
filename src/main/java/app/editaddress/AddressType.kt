/*
 * The three address kinds, which kotlinx serialization writes and reads by their enum names.
 */
package app.editaddress

import kotlinx.serialization.Serializable

/** The kind of a saved user address; a user has at most one of each. */
@Serializable
enum class AddressType {
    HOME,
    WORK,
    OTHER
}
