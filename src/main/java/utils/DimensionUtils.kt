package utils

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.DiffUtil
import app.order4.AppSettings2
import kotlin.math.roundToInt

/** Small helpers of the app (display metrics, text, stored search settings). */
object DimensionUtils {

    /** [dp] density-independent pixels in pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * getDensity()).toInt()

    /** The changes that turn one list into another, for an adapter to apply. */
    @JvmStatic
    fun calculateDiff(callback: DiffUtil.Callback): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)

    /** Whether the device has a network connection that reaches the internet. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivity.getNetworkCapabilities(connectivity.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /** The display's density (pixels per dp). */
    fun getDensity(): Float = Resources.getSystem().displayMetrics.density

    /** [dp] in pixels of the display. */
    fun dpToPx(dp: Int): Int = (dp * getDensity()).roundToInt()

    /** The search radius in km the user chose, as stored by AppSettings2.setSearchRadius; 30 km when none is. */
    fun getSearchRadius(): Float =
        AppSettings2.preferences().getFloat(AppSettings2.keyPrefix() + "_searchRadius", 30f)

    /** Whether [text] contains [part], ignoring case. */
    fun containsText(text: String, part: String): Boolean = text.contains(part, ignoreCase = true)

    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** Records a non-fatal exception for the crash reports, with [message] logged before it when given. */
    fun reportException(message: String?, throwable: Throwable) {
        val reporter = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
        message?.let { reporter.log(it) }
        reporter.recordException(throwable)
    }

    /** Whether [item] can still be bought (some left). */
    fun isAvailable(item: com.app.tgtg.model.remote.item.response.BasicItem): Boolean = item.isAvailable
}
