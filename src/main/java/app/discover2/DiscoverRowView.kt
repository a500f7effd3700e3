package app.discover2

import android.content.Context
import android.util.AttributeSet
import analytics.EventTrackingManager
import app.widgets.BaseItemView
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

abstract class DiscoverRowView : BaseItemView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Must be assigned before a subclass reads it; reading it earlier throws.
     */
    lateinit var eventTrackingManager: EventTrackingManager

    /**
     * Implementations return without change for a row type they don't render.
     */
    abstract fun setDiscoverRow(discoverRow: DiscoverRow)
}

/** A Discover row ([DiscoverRowView]), as the info cards (how it works, sold out, location) name their base. */
typealias BaseItemView = DiscoverRowView
