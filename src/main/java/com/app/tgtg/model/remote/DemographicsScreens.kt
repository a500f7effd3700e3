/*
 * Names the survey's three pages and pairs each with the string resources of its question and its
 * details line. As a serializable enum it is read and written by constant name, such as GENDER.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/**
 * A page of the demographics survey, as the user settings list the ones still to ask: its question
 * and the line under it. The survey's select handler takes gender, date of birth and food
 * preferences in this order.
 */
@Serializable
enum class DemographicsScreens(val question: Int, val details: Int) {
    /**
     * Declaration order gives the ordinals 0, 1 and 2.
     */
    GENDER(R.string.demographics_gender_question, R.string.demographics_gender_details),
    DATE_OF_BIRTH(R.string.demographics_birth_date_question, R.string.demographics_birth_date_details),
    FOOD_PREFERENCES(R.string.demographics_food_question, R.string.demographics_food_details),
}
