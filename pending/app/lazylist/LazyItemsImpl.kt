/*
 * Exposes a LazyItemProviderImpl as both an observer and an item provider, and forwards item
 * count, keys, types and the key map to it. Its content lambda is a variant-0 ItemContentLambda
 * that holds the ListState and the item scope. Item composes one index inside a restart group,
 * skips when neither the index nor this instance changed, and registers a BlockLambda so the group
 * can run again.
 */
package app.lazylist

import app.collections.NoItems
import app.lambdas.LambdaFactory
import app.lazylist2.IntervalList
import app.lazylist2.LazyItemProvider
import app.lazylist2.LazyItemProviderImpl
import app.ui4.UiComposer
import app.ui4.UiComposerImpl

class LazyItemsImpl(intervals: IntervalList, nearestItemsRange: IntRange, headerIndexes: NoItems, itemScope: ItemScope, state: ListState) : PaymentOptionsObserver, LazyItemProvider {
    val itemProvider = LazyItemProviderImpl(intervals, LambdaFactory.lambdaInstance(ItemContentLambda(state, 0, itemScope), true, 2070454083), nearestItemsRange)
    override val headerIndexes = headerIndexes
    override val itemScope = itemScope

    override val itemCount: Int
        get() = itemProvider.itemCount

    override val keyToIndexMap: Map<Any, Int>
        get() = itemProvider.keyToIndexMap

    override fun getKey(index: Int): Any {
        return itemProvider.getKey(index)
    }

    override fun getType(index: Int): Any {
        return itemProvider.getType(index)
    }

    override fun Item(i: Int, p1: UiComposer?, p2: Int) {
        val composer = p1 as UiComposerImpl
        composer.startRestartGroup(-1645068522)
        var p = p2
        if((p2 and 14) == 0) {
            p = (if(composer.changedInt(i)) 4 else 2) or p2
        }
        if((p2 and 0x70) == 0) {
            p = p or if(composer.changedObject(this)) 32 else 16
        }
        // Example: with p2 = 0 and both checks unchanged, p is 18, and 18 and 91 is 18, so the
        // item is skipped if the composer allows it; a changed index gives 20, and 20 and 91 is
        // 16, so the item composes.
        if((p and 91) != 18 || !composer.isSkipping()) {
            // Only the index bits of p are passed on to the inner provider.
            itemProvider.Item(i, composer, p and 14)
        } else composer.skipToGroupEnd()
        val scope = composer.endRestartGroup()
        if(scope != null) {
            // re-run this item with the original flags on recomposition
            scope.block = BlockLambda(this, i, p2, 0)
        }
    }
}
