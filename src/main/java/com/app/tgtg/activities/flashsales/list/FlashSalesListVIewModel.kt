package com.app.tgtg.activities.flashsales.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The flash sales list screen's view model: it holds the screen's saved state, which carries the
 * "FILLER_TYPE" of the bucket the list was opened for.
 */
class FlashSalesListVIewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
