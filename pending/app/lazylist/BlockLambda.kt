/*
 * Re-runs one item's composable content with a stored index and stored change flags, and picks
 * what to call by a variant number. Variants 0 to 3 cast the stored provider to one of four
 * provider types and call its Item. The text constructor always sets variant 4, which falls to the
 * else branch, casts the provider to a String and calls YesNoButtons.textRow.
 */
package app.lazylist

import app.lazygrid.ItemProviderHolder
import app.lazylist2.ItemProviderHolderTwo
import app.lazylist2.LazyItemProvider
import app.lazylist2.LazyItemProviderImpl
import app.ui4.UiComposer
import app.widgets.YesNoButtons
import com.google.android.gms.internal.measurement.PanicBannerBinding

internal class BlockLambda : (UiComposer, Int) -> Unit {
    val variant: Int
    val index: Int
    val provider: Any
    val changed: Int

    constructor(index: Int, text: String, changed: Int) {
        variant = 4
        this.index = index
        provider = text
        this.changed = changed
    }

    /**
     * The variant must match the provider's runtime type: 0 for LazyItemsImpl, 1 for
     * ItemProviderHolder, 2 for ItemProviderHolderTwo and 3 for LazyItemProviderImpl, otherwise
     * invoke throws a ClassCastException.
     */
    constructor(provider: LazyItemProvider, index: Int, changed: Int, variant: Int) {
        this.variant = variant
        this.provider = provider
        this.index = index
        this.changed = changed
    }

    /**
     * p2 is ignored, so only the stored flags reach the content; each branch sets bit 1 on them
     * and passes the result through PanicBannerBinding.updateChangedFlags.
     */
    override fun invoke(p1: UiComposer, p2: Int) {
        when(variant) {
            0 -> (provider as LazyItemsImpl).Item(index, p1, PanicBannerBinding.updateChangedFlags(changed or 1))
            1 -> (provider as ItemProviderHolder).Item(index, p1, PanicBannerBinding.updateChangedFlags(changed or 1))
            2 -> (provider as ItemProviderHolderTwo).Item(index, p1, PanicBannerBinding.updateChangedFlags(changed or 1))
            3 -> (provider as LazyItemProviderImpl).Item(index, p1, PanicBannerBinding.updateChangedFlags(changed or 1))
            else -> YesNoButtons.textRow(index, provider as String, p1, PanicBannerBinding.updateChangedFlags(changed or 1))
        }
    }
}
