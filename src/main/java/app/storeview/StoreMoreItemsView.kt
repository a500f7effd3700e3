/*
 * Shows a titled, horizontally scrolling grid of other items from the same store. The constructor
 * inflates the layout, builds the binding, and sets up the grid and page snapping. bindStore sets
 * the title and attaches a new StoreItemsAdapter over the items given at construction, passing on
 * the origin id and shortcut.
 */
package app.storeview

import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.ItemBinding
import util.ViewUtils as ViewLookup
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item

class StoreMoreItemsView(
    context: StoreViewActivity,
    items: List<Item>,
    originId: String?,
    appShortcut: String?
) : StoreSectionView(context) {

    private val binding: ItemBinding
    private val appShortcut: String? = appShortcut
    private val originId: String? = originId
    val items: List<Item> = items

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.store_view_more_item, this, false)
        addView(root)
        // Every bound child view must exist; a missing one is reported by its resource name.
        val loaderView = ViewLookup.findChildViewById(root, R.id.loaderView) as TGTGLoadingView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.loaderView))
        val layout = root as RelativeLayout
        val rvStoreList = ViewLookup.findChildViewById(root, R.id.rvStoreList) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rvStoreList))
        val title = ViewLookup.findChildViewById(root, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
        // The root RelativeLayout fills two slots of the binding.
        binding = ItemBinding(layout, loaderView, layout, rvStoreList, title)

        // Horizontal grid (orientation 0) with two rows when there are two or more items, and a
        // single row for one item.
        rvStoreList.setLayoutManager(GridLayoutManager(context, if (items.size > 1) 2 else items.size, 0, false))
        // Scrolling settles with one item view centred, like a pager.
        PagerSnapHelper().attachToRecyclerView(rvStoreList)
    }

    override fun bindStore(store: StoreInformation) {
        this.store = store
        // Sets a fixed title, then attaches a fresh adapter that replaces any earlier one.
        binding.title.text = context.getText(R.string.store_view_more_from_this_store_title)
        (binding.rvStoreList as RecyclerView).setAdapter(
            StoreItemsAdapter(items, originId, appShortcut)
        )
    }
}
