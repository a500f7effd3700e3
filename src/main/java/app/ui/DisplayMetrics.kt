package app.ui

import android.content.res.Resources
import android.util.DisplayMetrics

/** The display's metrics, as the system reports them. */
val systemDisplayMetrics: DisplayMetrics
    get() = Resources.getSystem().displayMetrics
