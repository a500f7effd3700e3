/*
 * Called as a function with no arguments once the description unfolds, it queues an
 * ExpandTextListener for the next draw pass.
 */
package app.manufacturer

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.customview.ExpandableTextView
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/**
 * A parcel's description unfolded: before the next frame draws, a long text (ExpandTextListener) gets a touch
 * handler of its own.
 */
class DescriptionExpandListener(
    private val activity: ManufacturerItemDetailsActivity,
    @Suppress("unused") private val item: ManufacturerItem,
    private val textView: ExpandableTextView,
) : () -> Unit {

    override fun invoke() {
        // The navigation bar only gives access to the window's view tree observer; each call adds
        // a new listener.
        activity.binding.navBar.root.viewTreeObserver.addOnPreDrawListener(ExpandTextListener(activity, textView))
    }
}
