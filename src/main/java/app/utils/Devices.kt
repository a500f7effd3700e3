package app.utils

import android.content.Context
import com.app.tgtg.R

/** Whether the app runs on a tablet (the `isTablet` resource, true in the tablet configurations). */
fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)
