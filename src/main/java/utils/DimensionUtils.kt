package utils

import android.content.Context
import android.content.res.Resources
import android.app.Activity
import android.content.ContextWrapper
import app.order4.AppSettings2
import kotlin.math.roundToInt

/** Small helpers of the app (display metrics, text, stored search settings). */
object DimensionUtils {

    /** The activity [context] belongs to, unwrapping context wrappers; null when there is none. */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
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

    /** Shows [view], or (false) removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: android.view.View, visible: Boolean) {
        view.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** The styled text of [html] (bold, links …), as TextViews show it. */
    @JvmStatic
    fun fromHtml(html: String): android.text.Spanned =
        androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
}
