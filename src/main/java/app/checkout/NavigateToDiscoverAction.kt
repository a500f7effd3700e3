/*
 * Positive-button action for the checkout error dialogs. Every kind builds the same navigation, to
 * Discover with clearBackStack set, so kind only tells instances apart.
 */
package app.checkout

import app.navigation.Destination
import navigation.NavigationBuilder

class NavigateToDiscoverAction(
    private val fragment: CheckoutFragment,
    private val kind: Int,
) : () -> Unit {

    private fun navigateToDiscover() = when (kind) {
        0 -> {
            NavigationBuilder(fragment.requireActivity()).apply {
                destination = Destination.DISCOVER
                clearBackStack = true
            }.navigate()
        }
        1 -> {
            NavigationBuilder(fragment.requireActivity()).apply {
                destination = Destination.DISCOVER
                clearBackStack = true
            }.navigate()
        }
        2 -> {
            NavigationBuilder(fragment.requireActivity()).apply {
                destination = Destination.DISCOVER
                clearBackStack = true
            }.navigate()
        }
        else -> {
            NavigationBuilder(fragment.requireActivity()).apply {
                destination = Destination.DISCOVER
                clearBackStack = true
            }.navigate()
        }
    }

    /**
     * Being a plain function type lets AlertDialogBuilder.setPositiveAction take an instance
     * directly.
     */
    override fun invoke() {
        navigateToDiscover()
    }
}
