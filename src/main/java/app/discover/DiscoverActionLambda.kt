/*
 * Wraps a discover-fragment action as a no-argument function. Invoking it dispatches on actionId:
 * 1 activates search, 3 resets the item repository's last fetch time, and any other id does
 * nothing.
 */
package app.discover

class DiscoverActionLambda(private val fragment : DiscoverFragment, private val actionId : Int) : Function0<Unit> {
    override fun invoke() {
        runAction()
    }

    public fun runAction() {
        when(actionId) { // other kinds wait in pending/app/discover/DiscoverActionLambda.kt
            1 -> {
                fragment.setSearchActive(true)
            }
            3 -> {
                fragment.discoverViewModel.itemRepository.lastFetchTime = 0
            }
        }
    }
}
