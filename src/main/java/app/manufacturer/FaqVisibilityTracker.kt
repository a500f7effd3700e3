package app.manufacturer

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import extensions.ViewExtensions
import kotlinx.coroutines.delay

/**
 * Handles one FAQ position; clickedFaqs marks positions being checked while the 300 ms wait is in
 * progress.
 */
class FaqVisibilityTracker (
    private val faqItems: List<ItemDetailsFaqItem>,
    private val index: Int,
    private val activity: ManufacturerItemDetailsActivity
) {

    // Marks the FAQ at index as seen once it is still visible after 300 ms
    suspend fun track() {
        val faqEventId = faqItems[index].eventId
        val alreadySeen = activity.seenFaqs.contains(faqEventId)

        // Skips FAQs already reported and those off screen at the start, so no delay is spent on
        // them.
        if (alreadySeen || !activity.isItemVisible(index)) return

        if (!activity.clickedFaqs.contains(index)) {
            activity.clickedFaqs.add(index)
        }

        // Suspends, so this must run in a coroutine; the item has to stay visible across the wait
        // to count as seen.
        delay(300L)

        if (activity.isItemVisible(index)) {
            // Seeing the last FAQ ends tracking: the scroll and transition listeners are removed.
            if (index == activity.itemViews.size - 1) {
                activity.allLoaded = true
                activity.binding.motionLayoutMnu.viewTreeObserver.removeOnScrollChangedListener(activity.postCollapseListener)
                activity.binding.motionLayoutMnu.setTransitionListener(null)
            }

            // expandedIndex only grows, so it holds the furthest FAQ seen.
            if (index > activity.expandedIndex) {
                activity.expandedIndex = index
            }

            if (ViewExtensions.isNotNullOrEmpty(faqItems) && faqItems.size > index) {
                // Null and empty IDs are never added to seenFaqs.
                if (!faqItems[index].eventId.isNullOrEmpty() && !activity.seenFaqs.contains(faqItems[index].eventId)) {
                    faqItems[index].eventId?.let { activity.seenFaqs.add(it) }
                }
            }
        }

        // Runs on every path past the first check, whether or not the item was still visible.
        activity.clickedFaqs.remove(index)
    }
}

/** [FaqVisibilityTracker.track] for the FAQ at [index] of [faqItems], as a block for a launch in the screen's scope. */
@Suppress("UNCHECKED_CAST")
fun FaqVisibilityTracker(
    faqItems: List<*>,
    index: Int,
    activity: ManufacturerItemDetailsActivity,
    completion: kotlin.coroutines.Continuation<Unit>?
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { FaqVisibilityTracker(faqItems as List<ItemDetailsFaqItem>, index, activity).track() }
