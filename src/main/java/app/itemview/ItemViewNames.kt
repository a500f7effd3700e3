package app.itemview

import analytics.ImpressionEvent
import android.content.Context
import app.continuations.DiscoverRepository
import app.continuations.apiService
import app.continuations.EventTracker
import app.dranelor.DraneLorRepository
import app.order4.AppSettings2
import app.resources.ResourceUtils

// Names the offer screen's files give to members that stand elsewhere under other names.

/** Marks that the user's favourites changed ([AppSettings2.setFavoritesChanged]). */
fun AppSettings2.setFavoriteSaved(saved: Boolean) = setFavoritesChanged(saved)

/** Redraws the placed favourites widgets ([DraneLorRepository.refreshWidgets]). */
fun DraneLorRepository.refreshWidget() = refreshWidgets()

/** The backend's API ([DiscoverRepository.apiService]). */
val DiscoverRepository.api get() = apiService

/** Sends [impression] with the other impressions ([EventTracker.trackImpression]). */
fun EventTracker.record(impression: ImpressionEvent) = trackImpression(impression)

/** The drawable [id] ([ResourceUtils.getDrawable]). */
fun ResourceUtils.getDrawableCompat(context: Context?, id: Int) = getDrawable(context, id)
