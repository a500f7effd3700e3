/*
 * Opens a ZenmeLixBottomSheet for a store given with its Discover store adapter, passing the store
 * id and the adapter's display and filler types as arguments. The when holds only an else branch,
 * so every kind takes this path.
 */
package app.discover

import androidx.core.os.bundleOf
import com.app.tgtg.model.remote.item.StoreInformation
import kotlin.jvm.internal.Lambda
import app.discover3.DiscoverStoreAdapter as StoreSubAdapter
import app.zenmelix.ZenmeLixBottomSheet

class DiscoverSubItemLambda(
    private val fragment: DiscoverFragment,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(itemView: Any?, adapter: Any?) {
        when (kind) { // other kinds wait in pending/app/discover/DiscoverSubItemLambda.kt
            else -> onStoreItemView(itemView as StoreInformation, adapter as StoreSubAdapter)
        }
    }

    private fun onStoreItemView(storeInfo: StoreInformation, adapter: StoreSubAdapter) {
        val storeId = storeInfo.storeId
        // A store without an id opens nothing.
        if (storeId != null) {
            val zenmeLixBottomSheet = ZenmeLixBottomSheet().apply {
                val v = bundleOf(
                    Pair("displayType", adapter.displayType),
                    Pair("storeId", storeId),
                    Pair("openedFrom", "Screen_Discover"),
                    Pair("fillerType", adapter.fillerType)
                )
                setArguments(v)
            }
            // The sheet is shown through the parent fragment manager.
            zenmeLixBottomSheet.show(fragment.getParentFragmentManager(), "ZenmeLixFragment")
        }
        return
    }
}
