/*
 * Shows one Discover bucket of flash sales as a vertical list. load() reads the bucket's filler
 * type from the view model's saved state and fetches that bucket through the item repository. It
 * hands the bucket's title and items to the LocationState adapter. Card taps open the flash-sale
 * screen. Heart taps turn the favourite over at the backend, raise the favourites-changed flag and
 * load again. Coming back to the screen reloads while that flag is set.
 */
package com.app.tgtg.activities.flashsales.list

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EventTrackingManager
import app.BaseApplication
import app.discover3.BaseItemView
import app.discover3.LocationState
import app.navigation.FavoritesHelper
import app.order4.AppSettings2
import app.injection.activities.ActivityInjectorBase
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.launch

/**
 * The flash-sales list ("see all" of the Discover flash-sales row): the flash sales of the bucket whose
 * "FILLER_TYPE" it is opened with, one under the other; a tap on one opens its flash-sale screen, one on its heart
 * changes its favourite.
 */
class FlashSalesListActivity : ActivityInjectorBase(6) {

    /** Set by the injector (ActivityInjectorBase(6)). */
    lateinit var eventTrackingManager: EventTrackingManager

    val viewModel: FlashSalesListVIewModel by viewModels()

    /**
     * LocationState is the list's adapter; its click listeners are set in onCreate.
     */
    private val adapter = LocationState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_sales_list)
        findViewById<TextView>(R.id.flashSalesListBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val list = findViewById<RecyclerView>(R.id.flashSalesListRecyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Both listeners get the tapped card view; a card that holds no item is ignored.
        adapter.itemClickListener = Consumer { view -> (view as BaseItemView).item?.let { openItem(it as BasicItem) } }
        adapter.favoriteClickListener = Consumer { view -> (view as BaseItemView).item?.let { changeFavorite(it as BasicItem) } }
        load()
    }

    /** Back from a flash sale's screen: a favourite changed there (the favourites-changed flag) is shown. */
    override fun onRestart() {
        super.onRestart()
        // The flag is read from the app's shared preferences and defaults to false; it is read,
        // not cleared, here, so every restart reloads while it stays set.
        if (AppSettings2.sharedPreferences.getBoolean("hasFavoritesChanged", false)) load()
    }

    /** Loads the bucket of the list's filler type (the row's bucket, as discoverSingleBucket answers it). */
    private fun load() {
        val fillerType = viewModel.savedStateHandle.get<String>("FILLER_TYPE")
        // Only success is handled: on a failed fetch the title and the list keep what they showed.
        lifecycleScope.launch {
            (application as BaseApplication).component.itemRepository.get()
                .fetchFillerBucket(BucketFillerType(fillerType), SingleBucketPaging())
                .onSuccess { response ->
                    val bucket = response.bucket
                    findViewById<TextView>(R.id.flashSalesListTitle).text = bucket.title
                    // A missing display type or filler type is passed on as an empty string.
                    adapter.updateItems(bucket.displayType.orEmpty(), fillerType.orEmpty(), bucket.items)
                }
        }
    }

    /** A card's heart: the flash sale's favourite is turned over at the backend, then the favourites widgets redraw and the list loads again. */
    private fun changeFavorite(item: BasicItem) {
        lifecycleScope.launch {
            (application as BaseApplication).component.itemRepository.get().setFavorite(item, null).onSuccess {
                AppSettings2.setFavoritesChanged(true)
                (application as BaseApplication).component.reviewRepository.get().refreshWidgets()
                // The list reloads only after the backend accepted the change, so the heart shows
                // the server's state.
                load()
            }
        }
    }

    private fun openItem(item: BasicItem) {
        // The flash-sale screen is started by class name, with the list's filler type passed as
        // userID.
        FavoritesHelper.startItemActivity(
            desClass = "com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity",
            ctx = this,
            itemId = item.information.itemId,
            extrasKey = null,
            source = "FlashSales",
            userID = viewModel.savedStateHandle.get<String>("FILLER_TYPE").orEmpty(),
            screenType = "Screen_FlashSales",
            heartIconType = "FLASH_SALES",
        )
    }
}
