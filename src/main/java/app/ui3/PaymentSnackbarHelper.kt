package app.ui3

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * A short message at the bottom of a screen ([host]'s, once set). Interim: stands for app.ui3.SnackbarHelper (under
 * the names PaymentDetailObserver calls) until that compiles.
 */
class PaymentSnackbarHelper(private val activity: Activity) {

    private var message: String = ""

    var host: Activity? = null

    fun setMessageRes(@StringRes id: Int) {
        message = activity.getString(id)
    }

    fun show() {
        val screen = host ?: activity
        Snackbar.make(screen.findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }
}
