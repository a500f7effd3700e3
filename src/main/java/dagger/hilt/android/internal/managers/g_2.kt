package dagger.hilt.android.internal.managers

import android.content.Context

/** Hilt's FragmentComponentManager as R8 left its static call: [b] is findActivity. */
object g_2 {
    @JvmStatic
    fun b(context: Context?): Context = FragmentComponentManager.findActivity(context)
}
