/*
 * Resolves the lazily held owner and returns its default view model factory when it has one,
 * otherwise the fragment's default factory.
 */
package app.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default view model factory, falling back to the fragment's own.
 */
class ViewModelFactoryProvider(
    val fragment: Fragment,
    val ownerLazy: Lazy<Any>,
    val kind: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = wg.a_2.j(ownerLazy)
        val provider =
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
        // The fallback applies only when the owner lacks HasDefaultViewModelProviderFactory,
        // because that interface's factory property is non-null.
        return provider ?: fragment.defaultViewModelProviderFactory
    }
}
