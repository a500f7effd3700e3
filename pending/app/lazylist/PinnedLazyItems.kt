/*
 * Presents a derived state holding a LazyItemsImpl as an item provider. Count, keys, types and the
 * key map come from an ItemProviderHolderTwo built on the same state. headerIndexes and itemScope
 * read the state's current value on every access, and that value must be a LazyItemsImpl. Item
 * wraps the delegate's Item in a replaceable group and passes on only the index flag bits.
 */
package app.lazylist

import app.lazylist2.ItemProviderHolderTwo
import app.lazylist2.LazyItemProvider
import app.ui4.DerivedValue
import compose.runtime.StateHolder
import app.ui4.UiComposer
import app.ui4.UiComposerImpl

internal class PinnedLazyItems(provider: DerivedValue<*>) : PaymentOptionsObserver, LazyItemProvider {
    val delegateState: StateHolder<*> = provider

    val delegate = ItemProviderHolderTwo(provider)

    override val headerIndexes get() = (delegateState.value as LazyItemsImpl).headerIndexes

    override val itemCount get() = delegate.itemCount

    override val itemScope get() = (delegateState.value as LazyItemsImpl).itemScope

    override val keyToIndexMap: Map<Any, Int>
        get() = delegate.keyToIndexMap

    override fun getKey(index: Int): Any {
        return delegate.getKey(index)
    }

    override fun getType(index: Int): Any {
        return delegate.getType(index)
    }

    override fun Item(i: Int, p1: UiComposer?, p2: Int) {
        val composer = p1 as UiComposerImpl
        composer.startReplaceableGroup(-203667997)
        delegate.Item(i, composer, p2 and 14)
        composer.end(false)
    }
}
