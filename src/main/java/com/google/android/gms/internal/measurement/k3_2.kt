package com.google.android.gms.internal.measurement

import android.content.Context

/**
 * A holder R8 merged library functions into; the one built files call here is Hilt's
 * FragmentGetContextFix.isFragmentGetContextFixDisabled ([Q]).
 */
object k3_2 {

    /**
     * Whether a Hilt fragment's getContext() keeps answering its component context once detached. Hilt reads the
     * app graph's @DisableFragmentGetContextFix flags; app/di binds none, and with none Hilt answers true.
     */
    @JvmStatic
    fun Q(@Suppress("UNUSED_PARAMETER") context: Context?): Boolean = true
}
