package com.google.android.gms.internal.measurement

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * A holder R8 merged library functions into; the ones built files call here are Hilt's
 * FragmentGetContextFix.isFragmentGetContextFixDisabled ([Q]) and lifecycle's viewModelScope ([M]).
 */
object k3_2 {

    /**
     * Whether a Hilt fragment's getContext() keeps answering its component context once detached. Hilt reads the
     * app graph's @DisableFragmentGetContextFix flags; app/di binds none, and with none Hilt answers true.
     */
    @JvmStatic
    fun Q(@Suppress("UNUSED_PARAMETER") context: Context?): Boolean = true

    /** The view model's coroutine scope (lifecycle-viewmodel-ktx's viewModelScope). */
    @JvmStatic
    fun M(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
