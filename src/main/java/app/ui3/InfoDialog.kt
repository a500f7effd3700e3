/*
 * Wraps AlertDialogBuilder as a two-answer question dialog. The message and cancelability pass
 * straight through to the builder, while the answer actions are held here until show. Because the
 * actions are lambdas returning Any?, callers can pass functions that return a value.
 */
package app.ui3

import android.app.Activity

/**
 * A question popup with two answers (the order screen asks whether an order was collected): the app's popup
 * ([AlertDialogBuilder]) with a styled message and answer actions that may return a value (ignored).
 */
class InfoDialog(activity: Activity) {
    private val builder = AlertDialogBuilder(activity)

    var messageSpannedText: CharSequence? by builder::bodyText
    var positiveBtnAction: (() -> Any?)? = null
    var negativeBtnAction: (() -> Any?)? = null

    /** Whether the popup can be closed without answering (a tap outside or back). */
    var dismissable: Boolean by builder::cancelable

    fun setTitle(title: Int) {
        builder.setTitle(title)
    }

    fun setPositiveButtonText(text: Int) = builder.setPositiveText(text)

    fun setNegativeButtonText(text: Int) = builder.setNegativeText(text)

    fun show() {
        // Actions are copied into the builder only at show time, so setting them after show has no
        // effect on that dialog; a null action leaves the builder's own action as it was.
        positiveBtnAction?.let { action -> builder.positiveAction = { action() } }
        negativeBtnAction?.let { action -> builder.negativeAction = { action() } }
        builder.show()
    }
}
