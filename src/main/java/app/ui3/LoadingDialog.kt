/*
 * Transparent full-window overlay that shows a loading animation over an activity's content.
 * show() finds the Activity in the context's wrapper chain and passes its content view to
 * show(view). show(view) refuses to display over a missing, detached or finishing target.
 * isShowing reports the overlay's own showing flag, which show(view) sets and dismiss clears.
 */
package app.ui3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

class LoadingDialog(private val context: Context?) : PopupWindow(context) {

    // Visibility is tracked locally: set on show and cleared on hide.
    private var showing = false
    private val loadingView: TGTGLoadingView

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.loading_modal_view, null)
        loadingView = contentView.findViewById(R.id.loadingAnimation)

        height = RelativeLayout.LayoutParams.MATCH_PARENT
        width = RelativeLayout.LayoutParams.MATCH_PARENT
        // Not focusable, so key events such as back keep going to the activity beneath.
        isFocusable = false
        isOutsideTouchable = false
        elevation = 20f
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * True only between a successful show(view) and the next dismiss or hide, whatever the popup
     * window itself reports.
     */
    override fun isShowing(): Boolean {
        return showing
    }

    override fun dismiss() {
        super.dismiss()
        showing = false
    }

    fun hide() {
        dismiss()
        showing = false
    }

    /** Shows the overlay over the content of the activity it was made for (as [show] with that view). */
    fun show() {
        // A fragment's context may wrap its activity (Hilt's fragment context).
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?
        show(activity?.findViewById<View>(android.R.id.content))
    }

    fun show(view: View?) {
        view?.let {
            // A null window token means the view is not attached to a window yet, so there is
            // nothing to show over and the call returns without showing.
            if (it.context == null ||
                it.context is Activity &&
                (it.context as Activity).isFinishing ||
                it.windowToken == null ||
                context == null
            ) {
                return
            }
        } ?: return

        showAtLocation(view, Gravity.CENTER, 0, 0)
        loadingView.visibility = View.VISIBLE
        showing = true
    }
}
