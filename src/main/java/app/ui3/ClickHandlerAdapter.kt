/*
 * Turns a view click into a call to the action of its ApiError target, choosing the type to cast
 * it to by actionType: 0 PrimaryActionHolder, 1 FilterEmptyState, 2 FilterResultsState, 3
 * UiStateLoading, 4 CloseActionHolder, 5 NoInternetError, any other value DefaultActionHolder. The
 * target must be that type, or the cast throws ClassCastException.
 */
package app.ui3

import android.view.View
import states.ApiError
import states.CloseActionHolder
import states.DefaultActionHolder
import states.FilterEmptyState
import states.FilterResultsState
import states.NoInternetError
import states.PrimaryActionHolder
import states.UiStateLoading

class ClickHandlerAdapter(
    private val target: ApiError,
    private val actionType: Int
) : Function1<View, Unit>
{
    override fun invoke(v: View) {
        when (actionType) {
            0 -> {
                (target as PrimaryActionHolder).action.invoke()
            }
            1 -> {
                (target as FilterEmptyState).action.invoke()
            }
            2 -> {
                (target as FilterResultsState).action.invoke()
            }
            3 -> {
                (target as UiStateLoading).action.invoke()
            }
            4 -> {
                (target as CloseActionHolder).action.invoke()
            }
            5 -> {
                (target as NoInternetError).action.invoke()
            }
            else -> {
                (target as DefaultActionHolder).action.invoke()
            }
        }
    }
}
