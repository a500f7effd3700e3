/*
 * Bridges the flash-sale view model's LiveData into Compose and starts its load once per view
 * model. Each observed value becomes Compose state through a forever-observer that is removed when
 * the composable leaves. The three current values and the activity are passed to the content
 * object, which is invoked straight away.
 */
package com.app.tgtg.activities.seltaria.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.seltaria.loadSeltaRiaItemCoroutine
import androidx.compose.ui.platform.LocalContext
import app.seltaria.SeltaRiaItemContent
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/**
 * The flash-sale screen's content ([SeltaRiaItemContent]) for what [viewModel] holds: the loader while the
 * item loads (app.seltaria.loadSeltaRiaItemCoroutine: the flash sale at the user's location, its countdown), then its card; a failed load ([SeltaRiaItemViewModel.showDialog]) closes the screen
 * ([onClose] is how the screen closes; the content closes it through its activity).
 */
@Composable
fun SeltaRiaItemScreen(onClose: () -> Unit, viewModel: SeltaRiaItemViewModel) {
    // The cast fails if any other context hosts this screen.
    val activity = LocalContext.current as SeltaRiaItemActivity
    LaunchedEffect(viewModel) { loadSeltaRiaItemCoroutine(viewModel) }
    val loadFailed = viewModel.showDialog.observed()
    val loading = viewModel.loading.observed()
    // Anything that is not a SeltaRiaItem, null included, reaches the content as null.
    val item = viewModel.item.observed() as? SeltaRiaItem
    SeltaRiaItemContent(loadFailed, activity, loading, item)()
}

/** This live data's current value, recomposing on each change. */
@Composable
private fun <T> LiveData<T>.observed(): T? {
    // Starts from the current value, so the first frame doesn't wait for the observer; the state
    // is remembered per LiveData.
    var current by remember(this) { mutableStateOf(value) }
    DisposableEffect(this) {
        val observer = Observer<T> { current = it }
        // observeForever has no lifecycle, so the removal in onDispose is what ends the
        // observation.
        observeForever(observer)
        onDispose { removeObserver(observer) }
    }
    return current
}
