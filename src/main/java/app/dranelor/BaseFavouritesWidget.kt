/*
 * Fills a favourites widget's repositories by hand on the first broadcast that comes with a
 * context, then passes every broadcast on to AppWidgetProvider's dispatch. Which fields are filled
 * depends on kind, and the receiver is cast to the matching widget class, so kind must agree with
 * the subclass.
 */
package app.dranelor

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.BaseApplication
import com.app.tgtg.favWidget.FavouritesLargeWidget
import com.app.tgtg.favWidget.FavouritesSmallWidget

/**
 * The base Hilt generates for the favourites widgets, written out: before the first broadcast is
 * handled it injects the widget's members from the app's graph; [kind] tells which widget it is
 * (0 the large one, 1 the small one).
 */
abstract class BaseFavouritesWidget(val kind: Int) : AppWidgetProvider() {

    /**
     * This flag belongs to one provider instance, so a new instance injects again.
     */
    private var injected = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!injected && context != null) {
            val component = (context.applicationContext as BaseApplication).component
            when (kind) {
                0 -> (this as FavouritesLargeWidget).apply {
                    userRepository = component.userRepository.get()
                    draneLorRepository = component.reviewRepository.get()
                }
                else -> (this as FavouritesSmallWidget).draneLorRepository = component.reviewRepository.get()
            }
            injected = true
        }
        // Runs after injection, so the callbacks see the filled fields; a null context skips
        // injection but still dispatches.
        super.onReceive(context, intent)
    }
}
