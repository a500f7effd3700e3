package app.discover3

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.checkout.ScreenSizer
import app.parcel3.BucketEvent
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base row view for LocationState. The adapter assigns item on every bind.
 */
abstract class BaseItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : LinearLayout(context, attrs, defStyle) {

    open var item: BucketEvent? = null

    var favoriteOnClickLister: Function0<Unit>? = null
    var itemContainer: View? = null

    /**
     * Sets itemContainer to the width screenSizer gives for the host activity. itemContainer must
     * be set first and the context must resolve to an Activity, or this throws.
     */
    open fun fitContainerWidth() {
        val activity = FragmentComponentManager.findActivity(context) as Activity

        val width = screenSizer.widthFor(activity)

        val container = itemContainer!!

        container.layoutParams = container.layoutParams.apply {
            this.width = width
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val screenSizer: ScreenSizer

        /**
         * Shared by all instances, with -1 as the starting value.
         */
        @kotlin.jvm.JvmField
        var selectedIndex: Int = -1

        init {
            screenSizer = ScreenSizer(21, 0)
        }
    }
}
