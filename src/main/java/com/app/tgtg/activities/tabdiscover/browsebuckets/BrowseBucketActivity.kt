/*
 * Pages through a bucket by asking for a growing total: nextToken starts at PAGE_SIZE and grows by
 * PAGE_SIZE per page. Results come back through the view model's bucketLive and loading, and are
 * handled by BraveNorCallback kinds. The bucket field that showBucket reads is never assigned in
 * this class. showBucket swaps in the store adapter only for a store bucket; otherwise it refills
 * the item adapter. Heart taps and detail opens come from the item adapter through
 * ItemChangedCallback.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import adapter.BaseItemAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityBrowseBucketBinding
import app.favorites.ItemChangedCallback
import app.favorites.ItemListAdapter
import app.favorites.PaginationListener
import app.handlers.ItemClickHandler
import app.navigation.FavoritesHelper
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.ItemType
import app.navigation.NavigationHelper
import app.recycler.BaseItemWrapper
import app.recycler.ItemType2
import app.ui.BaseActivity
import app.ui3.LoadingDialog
import bravenor.support.BraveNorCallback
import bravenor.support.ChangeFavoriteReference
import bravenor.support.StoreListItem
import bravenor.support.collectBottomInsets
import bravenor.support.loadBucketCoroutine
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketType
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch
import app.injection.activities.ActivityInjectorBase

/**
 * "See all" of a discover bucket: the bucket of the filler type it is opened with (extras FILLER_TYPE, DISPLAY_TYPE
 * and its title TITLE) around the search location, as a list of item cards that asks for [PAGE_SIZE] more offers each
 * time the user scrolls to its end; a card's heart changes the item's favourite, a card opens its item. A stores
 * bucket (the supermarkets) lists its stores instead (bravenor.support.StoreListItem), each opening its store's page.
 */
class BrowseBucketActivity : ActivityInjectorBase(26), ItemChangedCallback {
    /** The item impressions builder, set by its base's injection branch 26. */
    lateinit var impressionHelper: impressions.ImpressionHelper

    private val browseViewModel: BrowseBucketViewModel by viewModels()

    /**
     * Exposes the viewModels() delegate to the callbacks and helpers that take this activity.
     */
    fun viewModel(): BrowseBucketViewModel = browseViewModel

    lateinit var binding: ActivityBrowseBucketBinding

    /** The bucket shown; null until it is loaded. */
    var bucket: DiscoverBucket? = null
    var displayType: String? = null
    var loadingDialog: LoadingDialog? = null

    /** The system bars' insets, which the list is padded by. */
    val bottomInsets get() = messageFlow

    /**
     * Starts empty; showBucket clears and refills its data on each load.
     */
    private val adapter = ItemListAdapter(this, ArrayList())

    /** The rows of a stores bucket: a tap on a store opens its page. */
    private val storeAdapter = BaseItemAdapter().apply {
        // Rows without store information do nothing on tap.
        onItemClick = ItemClickHandler { row, _ -> (row as StoreListItem).storeInformation?.let {
            // Passes the store's id and the store itself, together with this screen's display type
            // and the view model's filler type.
            NavigationHelper.openStore(this@BrowseBucketActivity, it.storeId, it, false, displayType, viewModel().fillerType, 0)
        } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowseBucketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.text = intent.getStringExtra("TITLE")
        binding.backButton.setOnClickListener { BraveNorCallback(this, 5).invoke(null) }
        displayType = intent.getStringExtra("DISPLAY_TYPE")

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The listener gets the page size and the layout manager and calls loadMore; loadMore
        // decides whether another load is due.
        binding.recyclerView.addOnScrollListener(PaginationListener(this, PAGE_SIZE, layoutManager) { loadMore() })

        viewModel().fillerType = intent.getStringExtra("FILLER_TYPE")
        // On every create, even after a rotation, nextToken goes back to PAGE_SIZE and load() asks
        // for the first page again.
        viewModel().nextToken = PAGE_SIZE
        viewModel().bucketLive.observe(this) { BraveNorCallback(this, 1).invoke(it) }
        viewModel().loading.observe(this) { BraveNorCallback(this, 2).invoke(it) }
        // A heart changed on a card: the cards show the item's new state.
        viewModel().favoriteChanged.observe(this) { adapter.notifyDataSetChanged() }
        lifecycleScope.launch { collectBottomInsets(this@BrowseBucketActivity) }
        load()
    }

    private fun load() {
        // Set synchronously before the launch, so a scroll arriving in the meantime sees a load in
        // progress and loadMore returns.
        viewModel().loading.value = true
        // Runs in the view model's scope, so the load outlives a recreation of this activity.
        viewModel().viewModelScope.launch { loadBucketCoroutine(viewModel()) }
    }

    /** Asks for the bucket again with [PAGE_SIZE] more offers, unless a load runs or the last one didn't fill its page. */
    private fun loadMore() {
        // No token means no further pages.
        val asked = viewModel().nextToken ?: return
        // For example, with nextToken 40, 40 items and no load running, the next ask is 60; with
        // 35 items the last load didn't fill its page and nothing more is asked. A bucket that is
        // not loaded yet counts as 0 items.
        if (viewModel().loading.value == true || (bucket?.items?.size ?: 0) < asked) return
        // The token grows before the load starts, so the next load asks for the larger total.
        viewModel().nextToken = asked + PAGE_SIZE
        load()
    }

    /** Shows [bucket]'s offers; a stores bucket (the supermarkets) lists its stores, one row each. */
    fun showBucket() {
        // bucketType is compared with the enum constant's name.
        if (bucket?.bucketType == BucketType.STORE.name) {
            binding.recyclerView.adapter = storeAdapter
            storeAdapter.clear()
            // Stores repeat across offers, and distinctBy keeps the first store seen per storeId;
            // three offers from two stores give two rows.
            storeAdapter.itemAdapter.add(bucket?.items.orEmpty().map { it.store }.distinctBy { it.storeId }.map { StoreListItem(it) })
            return
        }
        // Replaces the rows instead of appending, since loadMore compares each load's whole bucket
        // with the total asked.
        adapter.data!!.clear()
        adapter.addAll(bucket?.items.orEmpty().map { BaseItemWrapper(it, ItemType2.BASE_ITEM) })
        adapter.notifyDataSetChanged()
    }

    fun changeFavorite(item: Item) {
        ChangeFavoriteReference(this).invoke(item)
    }

    /**
     * Heart taps from the item adapter arrive here.
     */
    override fun updateFavorite(item: Item) = changeFavorite(item)

    /** Opens the item. */
    override fun showDetail(item: Item) {
        // Manufacturer and flash-sale items open their own screens; every other type opens the
        // general item view.
        FavoritesHelper.startItemActivity(
            when (item.itemType) {
                ItemType.MANUFACTURER -> ManufacturerItemDetailsActivity::class.java
                ItemType.FLASH_SALES -> SeltaRiaItemActivity::class.java
                else -> ItemViewActivity::class.java
            }, this, item.information.itemId, null,
            "DISCOVER", viewModel().fillerType.orEmpty(), "Screen_Discover_Bucket", displayType.orEmpty()
        )
    }

    companion object {
        /** How many more offers each page asks for. */
        const val PAGE_SIZE = 20
    }
}
