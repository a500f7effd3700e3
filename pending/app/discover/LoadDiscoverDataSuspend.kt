/*
 * Loads items from the user repository into itemsLiveData; any thrown error is logged and
 * swallowed, leaving the previous value in place.
 */
package app.discover

import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import logging.DebugLogger

suspend fun DiscoverViewModel.loadDiscoverData() : Unit {
    try {
        val newValue = userRepository.loadItems()
        itemsLiveData.value = newValue
    } catch (e : Throwable) {
        DebugLogger.logger.e("Exception Ignored: " + e.message);
    }
}
