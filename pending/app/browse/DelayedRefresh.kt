package app.browse

import kotlinx.coroutines.delay

/** Resets the current page after a 500 ms delay */
internal suspend fun DelayedRefresh(fragment: BrowseFragment) {
  // Cancelling the coroutine during the wait skips the reset.
  delay(500)
  fragment.resetCurrentPage()
}
