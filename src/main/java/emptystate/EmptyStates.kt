package emptystate

import states.ApiError

/**
 * The empty states of the search results (GenericErrorView shows them in the list's place): no
 * offer matched while filters narrow the search; [action] opens the filters.
 */
class ResetFiltersState(val action: () -> Any) : ApiError()

/** No offer matched around a location the user picked; [action] closes the search. */
class AdjustFiltersState(val action: () -> Any) : ApiError()

/** No offer matched the search. */
object NoResultsState : ApiError()
