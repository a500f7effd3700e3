package ld

/**
 * The error (or non-content) states a screen shows in its error view, published by view models
 * through LiveData. Imported as ld.*, errors.*, state.*, states.* and app.errors.*; this is the one
 * hierarchy. The states with an [action] carry what the error view's button does (retry, clear the
 * filters, close…).
 */
sealed class ApiError

/** The loading failed in a way the user can retry; [action] runs the retry. */
class UiStateLoading(val action: () -> Unit) : ApiError()

/** Nothing to show (for example no offers around the location). */
object UiStateEmpty : ApiError()

/** The content could not be loaded. */
object UiStateError : ApiError()

/** An unexpected failure; the error view shows the generic message. */
object GenericError : ApiError()

/** The backend could not be reached. */
object NetworkErrorType : ApiError()

/** No connection; [retry] runs the retry. */
class NoInternetError(val retry: () -> Unit) : ApiError() {
    val action: () -> Unit get() = retry
}

/** The filters leave no results; [action] clears them. */
class FilterEmptyState(val action: () -> Unit) : ApiError()

/** The filters leave results elsewhere; [action] shows them. */
class FilterResultsState(val action: () -> Unit) : ApiError()

/** An error view whose button runs the screen's main [action]. */
class PrimaryActionHolder(val action: () -> Unit) : ApiError()

/** An error view whose button closes the screen through [action]. */
class CloseActionHolder(val action: () -> Unit) : ApiError()

/** Any other error view with a button running [action]. */
class DefaultActionHolder(val action: () -> Unit) : ApiError()
