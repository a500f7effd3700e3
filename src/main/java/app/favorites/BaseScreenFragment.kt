/*
 * A favourites-tab fragment implements only getScreen, and getScreenType returns that value
 * unchanged.
 */
package app.favorites

import app.navigation.Destination
import fragment.hilt.HiltFragment

/** Base of the favourites tab: an injected fragment that names its screen as [getScreen], which is its screen type. */
abstract class BaseScreenFragment : HiltFragment() {

    /** The main screen's tab this fragment is. */
    abstract fun getScreen(): Destination

    override fun getScreenType(): Destination = getScreen()
}
