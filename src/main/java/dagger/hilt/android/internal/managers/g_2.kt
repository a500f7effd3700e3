package dagger.hilt.android.internal.managers

import android.content.Context
import androidx.fragment.app.Fragment

/** Hilt's FragmentComponentManager as R8 left it: [i] is generatedComponent, the static [b] is findActivity. */
class g_2(fragment: Fragment) : FragmentComponentManager(fragment) {
    fun i(): Any = generatedComponent()

    companion object {
        @JvmStatic
        fun b(context: Context?): Context = findActivity(context)
    }
}
