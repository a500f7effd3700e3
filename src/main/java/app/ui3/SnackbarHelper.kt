/*
 * Builds and shows a styled Snackbar over the activity's content view, either at once or after a
 * delay. Callers set message, duration and optionally session, then call show: without a session
 * it shows or schedules one snackbar, and with a session it collects that activity's messageFlow
 * and shows again for every emitted bottom offset.
 */
package app.ui3

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.manufacturers.about.ActivityRunnable
import app.ui.BaseActivity
import com.app.tgtg.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.core.content.res.ResourcesCompat as DrawableLoader
import resources.ResourceColors
import com.google.android.material.snackbar.Snackbar as SnackbarBuilder
import util.ViewUtils
import androidx.core.view.ViewCompat as ViewElevation

class SnackbarHelper(activity: Activity) {

    var textColor: Int = 0

    val anchorView: View

    var yOffset: Int = 0

    var duration: Long? = null

    var message: String = ""

    var session: BaseActivity? = null

    init {
        this.anchorView = activity.findViewById<View>(android.R.id.content)
        this.textColor = ResourceColors.getColor(anchorView.resources, R.color.neutral_10)
    }

    /**
     * Posts to the main looper after duration milliseconds; duration must be non-null here, which
     * show guarantees by checking it first.
     */
    fun showAfterDelay() {
        Handler(Looper.getMainLooper()).postDelayed(
            ActivityRunnable(9, this),
            duration!!.toLong()
        )
    }

    fun showSnackbar() {
        val snackbar = SnackbarBuilder.make(this.anchorView, this.message, 0)
        val view = snackbar.view
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are in pixels and lift the snackbar by yOffset, e.g. yOffset 100 gives a bottom
        // margin of 124.
        layoutParams.setMargins(24, 24, 24, (yOffset + 24))
        view.layoutParams = layoutParams
        val background = DrawableLoader.getDrawable(
            this.anchorView.resources,
            R.drawable.snackbar_bg,
            null
        )
        view.background = background
        ViewElevation.setElevation(view, 6f)
        view.findViewById<TextView>(R.id.snackbar_text)
            .setTextColor(this.textColor)
        snackbar.show()
    }

    /**
     * Resolves the string immediately into message, which showSnackbar reads when it builds the
     * snackbar.
     */
    fun setMessageRes(i: Int) {
        this.message = this.anchorView.resources.getString(i)
    }

    /** [setMessageRes] and [session] under the names the privacy screens' result callback (androidx.databinding.h_2) uses. */
    fun setMessage(i: Int) = setMessageRes(i)

    var activity: BaseActivity?
        get() = session
        set(value) {
            session = value
        }

    fun show() {
        val baseActivity = this.session
        if (baseActivity == null) {
            if (duration != null) {
                showAfterDelay()
            } else {
                showSnackbar()
            }
        } else {
            // With an activity attached, the bottom offset comes from its flow.
            if (duration != null) {
                // The coroutine runs in the activity's lifecycle scope; each emitted offset
                // updates yOffset and schedules a fresh delayed show, and earlier posts are not
                // cancelled.
                ViewUtils.lifecycleScopeOf(baseActivity).launch {
                    val messageFlow = session?.messageFlow
                    if (messageFlow != null) {
                        messageFlow.collectLatest { bottomOffset ->
                            yOffset = bottomOffset.bottom
                            showAfterDelay()
                        }
                    }
                }
            } else {
                ViewUtils.lifecycleScopeOf(baseActivity).launch {
                    val activity = session!!
                    // session is re-read inside the coroutine with !!, so it must still be set
                    // when the coroutine starts.
                    activity.messageFlow.collectLatest { bottomOffset ->
                        yOffset = bottomOffset.bottom
                        showSnackbar()
                    }
                }
            }
        }
    }
}
