/*
 * Each transition step rescans the FAQ for newly visible questions until allLoaded turns true,
 * after which every call returns at once.
 */
package app.manufacturer

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/**
 * The parcel details screen's header folding or unfolding moves the FAQ questions as scrolling does: each move
 * looks again for questions that came into view, until all were seen (FaqVisibilityTracker then removes it).
 */
class MotionTransitionListener(
    private val activity: ManufacturerItemDetailsActivity,
    private val item: ManufacturerItem,
) : MotionLayout.TransitionListener {

    /**
     * Starts and triggers carry no new positions, so they do nothing.
     */
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        // Runs on every progress frame; faqList is null when the item has no manufacturer
        // information.
        if (!activity.allLoaded) activity.loadMoreItems(item.information.manufacturerInformation?.faqList)
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // Scans once more at the final position, which the last progress frame may not have
        // reached.
        if (!activity.allLoaded) activity.loadMoreItems(item.information.manufacturerInformation?.faqList)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
}
