/*
 * Names of address fields, as listed in UserAddressValidationResponse's invalid and doubtful
 * lists. They are decoded by constant name.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
enum class AddressField {
    NAME,
    EMAIL,
    PHONE_COUNTRY_CODE,
    PHONE_NUMBER,
    ADDRESS_LINE1,
    ADDRESS_LINE2,
    STREET_NAME,
    HOUSE_NUMBER,
    HOUSE_NUMBER_ADDITION,
    POSTAL_CODE,
    CITY,
    STATE
}
