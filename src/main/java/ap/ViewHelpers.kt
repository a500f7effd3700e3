/*
 * Extension helpers that act in place on their receiver: they hide the keyboard, test text against
 * the platform email pattern, apply system-bar insets as padding or margin, and dim the screen
 * behind a pop-up. The inset helpers replace one side's padding or margin rather than adding to
 * it, so a repeated call with the same inset changes nothing.
 */
package ap

import android.app.Activity
import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow

/** Hides the soft keyboard from the focused view of this activity. */
fun Activity.hideKeyboard() {
    // With no focused view, the decor view's token still names this window, so the hide request
    // has a valid token.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/** Whether this text is not an email address. */
fun String.isInvalidEmail(): Boolean = !Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** Pads this view's top by the status bar's inset [top]. */
fun View.applyTopInset(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

/** Pads this view's bottom by the navigation bar's inset [bottom]. */
fun View.applyBottomInset(bottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
}

/** Dims the screen behind this shown pop-up. */
fun PopupWindow.dimBehind() {
    val container = contentView.rootView
    // This must run after the pop-up is shown: only then is the content's root the pop-up window's
    // view, whose params are WindowManager.LayoutParams, so the cast succeeds.
    val params = container.layoutParams as WindowManager.LayoutParams
    params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    // Dim amount ranges from 0, which does not darken, to 1, which is fully black; 0.5 halves the
    // brightness behind the pop-up.
    params.dimAmount = 0.5f
    (contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(container, params)
}

/** Keeps this view clear of the navigation bar: its bottom margin is the bar's inset [bottom]. */
fun View.setBottomInset(bottom: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = bottom
    // Assigning layoutParams back requests a new layout, so the new margin takes effect.
    layoutParams = params
}
