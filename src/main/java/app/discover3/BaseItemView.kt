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

    /** A row made in code, with no attributes or style (the store page's and Discover's rows). */
    constructor(context: Context) : this(context, null, 0)

    open var item: BucketEvent? = null

    var favoriteOnClickLister: Function0<Any?>? = null
    var itemContainer: View? = null
    private var onFavoriteChanged: ((Boolean) -> Unit)? = null

    /** A tap on the card's heart: [favoriteOnClickLister] turns the favourite over. */
    fun onFavoriteClicked() {
        favoriteOnClickLister?.invoke()
    }

    /**
     * [listener] is to be told the card's new favourite state when it changes elsewhere; nothing in the build tells
     * it yet (a card shows its item's state again when the list is bound anew).
     */
    fun setOnFavoriteChangedListener(listener: (Boolean) -> Unit) {
        onFavoriteChanged = listener
    }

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

    /** Sets the card up once its views are bound: its container takes the card width ([fitContainerWidth]). */
    fun setupViews() {
        fitContainerWidth()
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
