package ui

import android.app.Application
import android.content.Context
import dagger.hilt.android.internal.Contexts

/** Context helpers for the view-model factory. */
object GridLayoutUtils {

    /** The Application that [context] belongs to (Hilt's lookup: the context, its wrappers' bases, or its application context). */
    @JvmStatic
    fun getApplication(context: Context): Application = Contexts.getApplication(context)
}
