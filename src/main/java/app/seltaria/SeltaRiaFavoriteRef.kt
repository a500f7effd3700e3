package app.seltaria

import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemViewModel

/**
 * Callback bound to a receiver: variant 0 handles a favorites click on the view model,
 * any other variant forwards a back press to the activity.
 */
internal class SeltaRiaFavoriteRef(private val variant: Int, private val receiver: Any) : () -> Unit {
    /**
     * The receiver type depends on the variant: 0 needs a SeltaRiaItemViewModel, anything else a
     * SeltaRiaItemActivity, or the cast throws.
     */
    fun dispatch() {
        when (variant) {
            0 -> (receiver as SeltaRiaItemViewModel).getMutableLoading().setValue(true)
            else -> (receiver as SeltaRiaItemActivity).onBackPressed()
        }
        // The raised flag shows the card's loader while the favourite changes.
        if (variant == 0) (receiver as SeltaRiaItemViewModel).changeFavorite()
    }

    override fun invoke() {
        dispatch()
    }
}
