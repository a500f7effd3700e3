/*
 * Screen states for failed loads. Singletons cover states without data, and classes carry a lambda
 * that the state's button runs. Screens branch on the concrete type, and the typealiases give the
 * same classes the names their call sites use.
 */
package states

import filters.sheet.LocationError

/**
 * What a screen shows in place of its content when a load can't show any: the kinds below, some
 * carrying the action of their button.
 */
abstract class ApiError

/** No location to search around yet (the device's location is not known): the empty state. */
object UiStateEmpty : ApiError()

/** No search location chosen at all: the pick-a-location state. */
object UiStateError : ApiError()

/** No connection to the backend. */
object NetworkErrorType : ApiError() {
    /** The backend's host could not be resolved (an UnknownHostException): no connection, as the money-saved load names it. */
    val UNKNOWN_HOST: NetworkErrorType get() = this
}

/**
 * The backend refused the request, or (with a [locationError]) the search location could not be
 * had; [action] tries again.
 */
class UiStateLoading(val action: () -> Any?) : ApiError() {
    /**
     * Only the LocationError constructor sets it, and the private setter keeps it fixed after
     * construction; with the lambda constructor it stays null.
     */
    var locationError: LocationError? = null
        private set

    /** A location failure, raised where no retry is at hand: the screen showing it supplies one. */
    constructor(locationError: LocationError) : this({}) {
        this.locationError = locationError
    }
}

/** Something went wrong (an HTTP or unexpected failure); [action] tries again, or (an empty state) leads on, e.g. to Discover. */
class PaymentOptionsObserver(retry: () -> Any?) : ApiError() {
    /**
     * Invoking it runs the lambda again each time and returns whatever the lambda returns.
     */
    val action: () -> Any? = retry
}

/** Something went wrong (a failure other than a lost connection). */
object GenericError : ApiError()

/** The no-connection state with its retry (PaymentOptionsObserver), as the retry button's click (app.ui3.ClickHandlerAdapter kind 5) names it. */
typealias NoInternetError = PaymentOptionsObserver

/** The search results' empty states (ClickHandlerAdapter kinds 1 and 2): no result with filters, none nearby. */
typealias FilterEmptyState = emptystate.ResetFiltersState
typealias FilterResultsState = emptystate.AdjustFiltersState

/** The other states ClickHandlerAdapter takes the action of: a primary action, a close action, and any other action. */
class PrimaryActionHolder(val action: () -> Any?) : ApiError()
class CloseActionHolder(val action: () -> Any?) : ApiError()
class DefaultActionHolder(val action: () -> Any?) : ApiError()
