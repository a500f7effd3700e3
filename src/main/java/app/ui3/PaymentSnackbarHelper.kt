package app.ui3

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * A short message at the bottom of a screen ([host]'s, once set). Interim: stands for app.ui3.SnackbarHelper (under
 * the names PaymentDetailObserver and androidx.databinding.h_2 call) until that compiles.
 */
class PaymentSnackbarHelper(private val context: Activity) {

    private var message: String = ""

    var host: Activity? = null

    fun setMessageRes(@StringRes id: Int) {
        message = context.getString(id)
    }

    fun setMessage(@StringRes id: Int) = setMessageRes(id)

    var activity: Activity? by ::host

    fun show() {
        val screen = host ?: context
        Snackbar.make(screen.findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }
}
