/*
 * Base for the store page sections; each subclass records the bound store in bindStore.
 */
package app.storeview

import android.content.Context
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.StoreInformation

abstract class StoreSectionView(context: Context) : LinearLayout(context) {

    var store: StoreInformation? = null

    abstract fun bindStore(store: StoreInformation)
}
