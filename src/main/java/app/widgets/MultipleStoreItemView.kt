/*
 * Shows one card for several stores. The items are grouped by store, up to five store logos go
 * into a panel, and a title appears when there are more stores than that. Tapping extra sends one
 * (count, store name) pair per store to the sub-item listener. Tapping icon hides the footer and
 * shows the badge. init sets the binding, so every later item assignment can use it.
 */
package app.widgets

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScreenViewBinding
import app.extensions.setSafeOnClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

class MultipleStoreItemView(context: Context) : ItemMapView(context) {

    private lateinit var binding: ScreenViewBinding


    override var item: List<Item>?
        get() = super.item
        set(value) {

            super.item = value

            gravity = Gravity.NO_GRAVITY

            // A null list makes this cast throw, so callers must assign a non-null list.
            value as List<Item>

            //group items by store id
            val multipleStores = value.groupBy {
                it.store.storeId
            }

            //for calculating total number of unique stores
            val multiStoreList = ArrayList<List<Item>>()
            multiStoreList.addAll(multipleStores.values)

            binding.footer.visibility = View.VISIBLE
            binding.subtitleView.visibility = View.VISIBLE
            binding.badge.visibility = View.GONE

            binding.panel.removeAllViews()

            //iterate the list of unique stores and display 5 images
            var index = 0

            val activityContext = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity

            // The counter advances for every store, so only the first five pass. With 7 stores, 5
            // logos are added, and totalCount 7 turns titleView on.
            multiStoreList.filter {
                index++
                index <= 5
            }.forEach {

                val storeView = StoreInfoView(
                    activityContext,
                    it[0].logoPicture.currentUrl
                )
                binding.panel.addView(storeView)
            }

            val totalCount = multiStoreList.size

            with(binding) {
                if (totalCount > 5)
                    titleView.visibility = View.VISIBLE
                else
                    titleView.visibility = View.GONE

                icon.setSafeOnClickListener {
                    footer.visibility = View.GONE
                    badge.visibility = View.VISIBLE
                }

                extra.setSafeOnClickListener {

                    // Built at click time from every store, not just the five shown. Each pair
                    // holds that store's item count as text and its name.
                    val items = multiStoreList.map { data ->
                        data.size.toString() to data.first().store.storeNameAndBranch
                    }

                    subItemActionListener?.onMoreStoresClick(
                        context = context,
                        title = context.getString(R.string.more_stores),
                        items = items
                    )
                }

            }

        }

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_list_map_multiple_store,
            this,
            false
        )
        addView(view)

        binding = ScreenViewBinding.bind(view)

        this.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    internal fun storeBinding(): ScreenViewBinding = binding
}

/** The view's binding, as the carousel's adapter reads it. */
val MultipleStoreItemView.binding: ScreenViewBinding
    get() = storeBinding()
