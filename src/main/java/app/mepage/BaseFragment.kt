/*
 * Every Me-tab fragment declares a single tab type, and that value also serves as its screen type,
 * so the two always agree.
 */
package app.mepage

import app.navigation.Destination
import fragment.hilt.HiltFragment

/** Base of the Me tab: an injected fragment that names its screen as [getTabType], which is its screen type. */
abstract class BaseFragment : HiltFragment() {

    /** The main screen's tab this fragment is. */
    abstract fun getTabType(): Destination

    override fun getScreenType(): Destination = getTabType()
}
