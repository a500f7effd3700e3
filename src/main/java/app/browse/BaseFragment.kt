/*
 * Lets a tab fragment declare its screen once, through getScreen, which getScreenType then
 * reports.
 */
package app.browse

import app.navigation.Destination
import fragments.base.ViewBindingFragment

/**
 * Base of the main screen's tab fragments that name their screen as [getScreen] (and inject nothing): its screen
 * type is that screen.
 */
abstract class BaseFragment : ViewBindingFragment() {

    /** The main screen's tab this fragment is. */
    abstract fun getScreen(): Destination

    /**
     * Subclasses override getScreen, not getScreenType.
     */
    override fun getScreenType(): Destination = getScreen()
}
