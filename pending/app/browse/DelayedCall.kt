/*
 * Suspends for delayMillis, then resets the fragment's current page.
 */
package app.browse

import kotlinx.coroutines.delay

internal suspend fun DelayedCall(
  delayMillis: Long,
  fragment: BrowseFragment,
) {
  delay(delayMillis)
  fragment.resetCurrentPage()
}
