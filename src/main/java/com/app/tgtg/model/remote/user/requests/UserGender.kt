/*
 * Gender choices for the profile, each with the string resource its label uses. Values are encoded
 * by constant name, so renaming a constant changes what is sent and read.
 */
package com.app.tgtg.model.remote.user.requests

import com.app.tgtg.R
import kotlinx.serialization.Serializable

@Serializable
enum class UserGender(val res: Int) {
    MALE(R.string.profile_menu_gender_male),
    FEMALE(R.string.profile_menu_gender_female),
    OTHER(R.string.profile_menu_gender_other),
    NOT_SPECIFIED(R.string.profile_menu_gender_not_specified)
}
