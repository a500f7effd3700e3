package ap

import android.content.Context
import utils.DimensionUtils

/** Whether the device has a network connection that reaches the internet. */
fun Context.isConnected(): Boolean = DimensionUtils.isConnected(this)
