package app.checkout

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the default creation extras for a lazily resolved owner.
 * Kinds 0 to 11 use the owner's extras when it has a default factory and the empty extras otherwise;
 * any other kind reads the extras of the lazy value itself.
 */
class CreationExtrasProvider(
    val owner: Lazy<Any>,
    val kind: Int,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // An owner without a default factory yields CreationExtras.Empty rather than failing;
        // other kinds cast directly and throw if the value is not a p4.j_2.
        return when (kind) {
            in 0..11 -> {
                // Kinds 0 to 11 resolve the lazy value through wg.a_2.j, so the owner is only
                // created when extras are first requested, not when this provider is built.
                val ownerInstance: ViewModelStoreOwner = wg.a_2.j(owner)
                (ownerInstance as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            else -> (owner.value as p4.j_2).defaultViewModelCreationExtras
        }
    }
}
