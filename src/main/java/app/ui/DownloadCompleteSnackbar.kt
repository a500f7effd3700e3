/*
 * Shows an indefinite Material snackbar saying the in-app update download finished, with an action
 * wired to ClickListeners and margins that lift it above the bottom inset.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui3.ClickListeners
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar

class DownloadCompleteSnackbar(
    private val scope: DelayedDialogRunnable,
    private val view: View,
    private val actionText: String,
    private val context: BaseActivity,
    private val bottomOffset: Int
) {

    fun show() {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or another snackbar
        // replaces it.
        val snackbar = Snackbar.make(
            view,
            view.resources.getText(R.string.in_app_update_download_complete_snackbar),
            Snackbar.LENGTH_INDEFINITE
        )

        val actionClickListener = ClickListeners(1, context)
        // An empty action text hides the action button
        snackbar.setAction(actionText, actionClickListener)
        val snackActionTextColor = ContextCompat.getColor(context, R.color.neutral_10)
        snackbar.setActionTextColor(snackActionTextColor)
        val snackbarLayout = snackbar.view
        val sideMargins = 24
        val topMargin = 24
        // Adds the offset, the top gap and the inset carried by scope, in pixels: offset 16 and
        // inset 48 give 16 + 24 + 48 = 88.
        val bottomMargin =  bottomOffset + topMargin + scope.bottomInset
        val layoutParams = snackbarLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(sideMargins, topMargin, sideMargins, bottomMargin)
        snackbarLayout.layoutParams = layoutParams
        snackbarLayout.background = ContextCompat.getDrawable(context, R.drawable.snackbar_bg)
        snackbar.show()
    }
}
