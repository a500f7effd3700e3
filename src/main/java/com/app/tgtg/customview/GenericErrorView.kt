/*
 * A layout that maps an ApiError's type to a title, a description and, for some types, a retry
 * button. showError picks the strings by the first matching type check. It then gives the location
 * states a GenericErrorClickHandler, or gives the other handled types a ClickHandlerAdapter with
 * an action number. bind and setErrorType are other entry points to the same method.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui3.ClickHandlerAdapter
import app.ui3.GenericErrorClickHandler
import com.app.tgtg.R
import emptystate.AdjustFiltersState
import emptystate.NoResultsState
import emptystate.ResetFiltersState
import states.ApiError
import states.NetworkErrorType
import states.PaymentOptionsObserver
import states.UiStateEmpty
import states.UiStateError
import states.UiStateLoading

/**
 * What a screen shows in place of its content when a load gives nothing to show: a title and a text for the kind of
 * [ApiError], and a retry button for the kinds that carry their retry action.
 */
class GenericErrorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val title: TextView
    private val description: TextView
    private val retryButton: Button

    init {
        orientation = VERTICAL
        // The layout is attached to this view, so the findViewById calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.generic_error_view, this, true)
        title = findViewById(R.id.errorTitle)
        description = findViewById(R.id.errorDescription)
        retryButton = findViewById(R.id.errorRetryButton)
    }

    /** Shows the state of [error]. */
    fun showError(error: ApiError) {
        // The first matching branch wins; types not listed, such as UiStateLoading and
        // PaymentOptionsObserver, get the generic title and text.
        val (titleRes, textRes) = when (error) {
            is UiStateEmpty -> R.string.error_state_no_location_title to R.string.error_state_no_location_text
            is UiStateError -> R.string.error_state_pick_location_title to R.string.error_state_pick_location_text
            is ResetFiltersState -> R.string.search_empty_title to R.string.search_empty_filters_text
            is AdjustFiltersState -> R.string.search_empty_title to R.string.search_empty_location_text
            is NoResultsState -> R.string.search_empty_title to R.string.search_empty_text
            is NetworkErrorType -> R.string.error_state_no_connection_title to
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
            else -> R.string.error_state_generic_title to R.string.error_state_generic_text
        }
        title.setText(titleRes)
        description.setText(textRes)
        // The location states' button opens the location picker (GenericErrorClickHandler kinds 0 and 1).
        val locationAction = when (error) {
            is UiStateError -> 0
            is UiStateEmpty -> 1
            else -> null
        }
        // The location states return here, so the button text and listener set below never replace
        // theirs.
        if (locationAction != null) {
            retryButton.visibility = View.VISIBLE
            retryButton.setText(R.string.error_state_pick_location_title)
            // The number tells GenericErrorClickHandler which location state the tap comes from.
            retryButton.setOnClickListener(GenericErrorClickHandler(this, locationAction))
            return
        }
        // The search results' empty states offer to change the filters or to close the search; the failures with a
        // retry try again (app.ui3.ClickHandlerAdapter runs the state's action).
        val action = when (error) {
            is ResetFiltersState -> 1
            is AdjustFiltersState -> 2
            is UiStateLoading -> 3
            is PaymentOptionsObserver -> 5
            else -> null
        }
        // For example, ResetFiltersState gets action 1 with the filters button text, while
        // UiStateLoading gets action 3 with the retry text.
        retryButton.setText(when (error) {
            is ResetFiltersState -> R.string.search_empty_filters_button
            is AdjustFiltersState -> R.string.search_empty_location_button
            else -> R.string.error_state_retry
        })
        // Types without an action hide the button; any listener it had stays attached, but a
        // hidden button cannot be tapped.
        retryButton.visibility = if (action != null) View.VISIBLE else View.GONE
        if (action != null) retryButton.setOnClickListener(ClickHandlerAdapter(error, action))
    }

    /** Shows the state of [error] and this view (the search results' name for it). */
    fun bind(error: ApiError) {
        showError(error)
        // Unlike showError and setErrorType, bind also makes the view visible.
        visibility = View.VISIBLE
    }

    /** Shows the state of [error] (the name some screens call it by). */
    fun setErrorType(error: ApiError) = showError(error)
}
