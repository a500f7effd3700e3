/*
 * Holds extension properties, extension functions and type aliases that forward to members
 * existing elsewhere, so the Discover and search code can use its own names for them. None of them
 * holds state: each read, write or call goes straight to the member it names. All behaviour
 * therefore lives in FiltersViewModel, DiscoverRepository, EventTracker, BrowseViewModel and
 * DiscoverFragment. filterManager and filterRepository return the same settings object, and
 * addImpression and add make the same trackImpression call, so the paired names can be swapped
 * freely.
 */
package app.discover

import analytics.ImpressionEvent
import app.continuations.DiscoverRepository
import app.continuations.lastLoadTime
import app.continuations.EventTracker
import app.databinding.DiscoverFragmentBinding
import app.order4.ActiveFilterState
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel

// Names the Discover screen's files give to members that stand elsewhere under other names.

/** The offer lists' shared filters ([FiltersViewModel.settings]), as Discover names them. */
val FiltersViewModel.filterManager: ActiveFilterState get() = settings

/** Puts the filters back to their defaults, the search text included. */
fun FiltersViewModel.resetFilters() = updateFilters(false)

/** When the feed was last loaded ([DiscoverRepository.lastLoadTime]); 0 makes the next load ask the backend. */
var DiscoverRepository.lastFetchTime: Long
    get() = lastLoadTime
    set(value) {
        // Writes straight through to the repository. Nothing is cached here, so a read right after
        // the write returns the value just set.
        lastLoadTime = value
    }

/** Sends [impressionEvent] with the other impressions ([EventTracker.trackImpression]). */
fun EventTracker.addImpression(impressionEvent: ImpressionEvent) = trackImpression(impressionEvent)

/** The search's impressions go where the Browse view model's go ([BrowseViewModel.eventRepository]). */
val BrowseViewModel.impressionTracker: EventTracker get() = eventRepository

/** Sends [impressionEvent] with the other impressions, as the search names it ([EventTracker.trackImpression]). */
fun EventTracker.add(impressionEvent: ImpressionEvent) = trackImpression(impressionEvent)

/** The Discover search's results (the search panel's fragment), as its results' observer names it. */
typealias SearchResultsFragment = SearchFragment

/** The search fragment's actions, as its results' observer names them. */
typealias SearchFragmentAction = SearchAction

/** The offer lists' shared filters ([FiltersViewModel.settings]), as the search's results name them. */
val FiltersViewModel.filterRepository: ActiveFilterState get() = settings

/** The Discover screen's view model ([DiscoverFragment.getDiscoverViewModel]), as its callbacks name it. */
internal val DiscoverFragment.discoverViewModel: DiscoverViewModel get() = getDiscoverViewModel()

/** Opens or closes the search panel, as the screen's callbacks name it (through [DiscoverFragment.searchActive]). */
internal fun DiscoverFragment.setSearchActive(searchActive: Boolean) {
    // Assigns the fragment's own property, so any setter logic it has runs just as it would for a
    // direct assignment.
    this.searchActive = searchActive
}

/** The Discover screen's view binding ([DiscoverFragment.viewBinding]), as its callbacks read it. */
internal val DiscoverFragment.binding: DiscoverFragmentBinding? get() = viewBinding()
