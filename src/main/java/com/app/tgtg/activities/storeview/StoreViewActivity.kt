/*
 * Builds the store page from StoreViewModel's three LiveData and a collected insets flow, and
 * hands each change to a StoreViewCallback of a fixed kind. The store loads only when the view
 * model has none yet, so a recreated activity reuses the loaded store. isLoading and loadingDialog
 * are shared with those callbacks. The dialog is shown from a posted runnable only if loading is
 * still true by then, and dismissed on destroy only while it is.
 */
package com.app.tgtg.activities.storeview

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityStoreViewBinding
import app.storeview.StoreDescriptionView
import app.storeview.StoreSectionView
import app.ui.BaseActivity
import app.ui.BottomInsets
import app.ui3.LoadingDialog
import app.zenmelix.StoreViewAdapter
import app.zenmelix.StoreViewCallback
import app.zenmelix.StoreViewInsetsCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.injection.activities.ActivityInjectorBase

/**
 * A store's page: its name, branch, logo and distance, then its sections (address, its other
 * items, description with a map, website) once the store is loaded (StoreViewModel.loadStore).
 * Opened with the extras "store_id" or "store", "displayType", "fillerType" and "from_deeplink".
 *
 * Its base is app.injection.activities.ActivityInjectorBase with id 25.
 */
class StoreViewActivity : ActivityInjectorBase(25) {

    private val storeViewModel: StoreViewModel by viewModels()
    lateinit var binding: ActivityStoreViewBinding

    /** Shown over the page while the store loads. */
    var loadingDialog: LoadingDialog? = null
    /**
     * True from the start of a load until something sets it false; it decides whether the posted
     * show and onDestroy still act.
     */
    var isLoading = false

    /** The page's sections, in their order; the adapter keeps its own copy. */
    var modules: List<StoreSectionView> = emptyList()
    var adapter: StoreViewAdapter? = null

    /** The description section; made with the page, as its map takes the saved state. */
    var storeDescription: StoreDescriptionView? = null

    /** The system bars' insets, by which the back button, the toolbar and the list are padded. */
    val insets: StateFlow<BottomInsets>
        get() = messageFlow

    fun viewModel(): StoreViewModel = storeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        storeDescription = StoreDescriptionView(this, savedInstanceState)
        // The collector runs in the activity's lifecycle scope and stops with it.
        lifecycleScope.launch { StoreViewInsetsCollector(this@StoreViewActivity)(this) }

        binding.ibBack.setOnClickListener { StoreViewCallback(0, this).invoke(it) }
        binding.ibBackContainer.setOnClickListener { StoreViewCallback(1, this).invoke(it) }

        storeViewModel.store.observe(this) { StoreViewCallback(2, this).invoke(it) }
        storeViewModel.error.observe(this) { StoreViewCallback(3, this).invoke(it) }
        // Null messages are skipped, so clearing the message never reaches the callback.
        storeViewModel.message.observe(this) { if (it != null) StoreViewCallback(4, this).invoke(it) }

        // After a rotation the view model still holds the store, so there is no dialog and no
        // second request.
        if (storeViewModel.store.value == null) {
            isLoading = true
            loadingDialog = LoadingDialog(this)
            // The overlay needs the page attached to its window.
            binding.root.post { if (isLoading) loadingDialog?.show(binding.root) }
            // The result arrives through the store and error observers above.
            storeViewModel.loadStore()
        }
    }

    override fun onDestroy() {
        if (isLoading) loadingDialog?.dismiss() // the loaded store dismissed it already (StoreViewCallback kinds 0, 2)
        super.onDestroy()
    }
}
