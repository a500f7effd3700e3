/*
 * Describes a user demographics update sent as JSON: each answer and each skip flag maps to a
 * snake_case key, and every field defaults to null so a caller sets only what changed.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable as Serializable2
import kotlinx.serialization.SerialName

/**
 * The serialization plugin gives this class a companion object, which the invoke extension below
 * relies on; with default Json settings, fields still at null are left out of the output.
 */
@Serializable2
data class UserDemographicsUpdate(
    @SerialName("user_id") val userId: String? = null,
    @SerialName("skip_food_preferences") val skipFoodPreferences: Boolean? = null,
    @SerialName("skip_gender") val skipGender: Boolean? = null,
    @SerialName("skip_date_of_birth") val skipDateOfBirth: Boolean? = null,
    @SerialName("skip_postal_code_home") val skipPostalCodeHome: Boolean? = null,
    @SerialName("skip_postal_code_work") val skipPostalCodeWork: Boolean? = null,
    @SerialName("skip_collection_flow") val skipCollectionFlow: Boolean? = null,
    @SerialName("food_preferences") val foodPreferences: DietaryPreferences? = null,
    @SerialName("gender") val gender: UserGender? = null,
    @SerialName("date_of_birth") val dateOfBirth: String? = null,
    @SerialName("postal_code_home") val postalCodeHome: String? = null,
    @SerialName("postal_code_work") val postalCodeWork: String? = null
)

/** The survey's close (app.ui.coroutines.DuplicateRequestAction 21): a finished survey skips the collection flow. */
operator fun UserDemographicsUpdate.Companion.invoke(userId: String?, demographicsIsDone: Boolean) =
    UserDemographicsUpdate(userId, skipCollectionFlow = demographicsIsDone)
