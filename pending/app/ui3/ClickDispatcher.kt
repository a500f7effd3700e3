/*
 * Routes a view click to one of several handlers; kind, fixed at construction, chooses both the
 * cast applied to target and the action taken. Kinds 1 and 2 hand the clicked view to static
 * helpers of the in-app message classes. Kinds 3 to 8 act on share buttons, a progress dialog, a
 * content controller, a popup anchor, a search bar and a filter. Every other kind, including 0 and
 * 9 and above, treats target as a password toggle. Each branch reads the target's fields at click
 * time, so state changed between clicks is seen by the next one.
 */
package app.ui3

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView
import content.ContentController
import dialogs.ProgressDialog
import inputfield.FilterController
import inputfield.PasswordToggle
import inputfield.SearchBarController
import popup.PopupAnchor
import share.ShareButtonsView
import share.ShareFeatures
import tracking.ShareMenu

// One listener class shared by several click targets; kind selects how target is handled.
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The kind value alone picks the cast applied to target, so a kind paired with a target of a
     * different class fails here with a ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val factory = target as DefaultInAppMessageModalViewFactory
                // The factory and the clicked view are both passed to the static a; the listener
                // adds nothing of its own.
                DefaultInAppMessageModalViewFactory.a(factory, view)
            }

            2 -> {
                val v = target as InAppMessageModalView
                // Same pattern as kind 1, with the modal view and the clicked view passed to the
                // static d.
                InAppMessageModalView.d(v, view)
            }

            3 -> {
                val v = target as ShareButtonsView
                // A new ShareMenu is built on every click from the view's context, and it is used
                // only for its delegate's logEvent.
                val menu = ShareMenu(v.context, null)
                // The share event is logged only when the feature is enabled, and the logging
                // happens before either click listener runs.
                if (ShareFeatures.isEnabled()) {
                    menu.delegate.logEvent(v.eventName, null)
                }
                // The internal listener takes precedence over the external one.
                val internalListener = v.internalClickListener
                // When both listeners are set, only the internal one runs.
                if (internalListener != null) {
                    internalListener.onClick(view)
                } else {
                    val externalListener = v.externalClickListener
                    externalListener?.onClick(view)
                }
            }

            4 -> {
                val v = target as ProgressDialog
                // Any click on the registered view cancels the dialog.
                v.cancel()
            }

            5 -> {
                val v = target as ContentController
                // The clicked view is not passed to handleClick.
                v.handleClick()
            }

            6 -> {
                val v = target as PopupAnchor
                // The anchor is held through a reference whose get() may return null, so the
                // scroll listener is detached only while the anchor view is still available.
                val anchorView = v.anchorViewRef.get() as View?
                if (anchorView != null) {
                    val observer = anchorView.viewTreeObserver
                    observer?.removeOnScrollChangedListener(v.scrollChangedListener)
                }
                // The popup is dismissed even when the anchor is gone; a null popupWindow skips
                // the dismiss.
                val popup = v.popupWindow
                popup?.dismiss()
            }

            7 -> {
                val v = target as SearchBarController
                // With no editText the click does nothing, and the icon state is not refreshed.
                v.editText?.let { editText ->
                    editText.text?.clear()
                    // Runs after the clear, so updateIconState sees the emptied text.
                    v.updateIconState()
                }
            }

            8 -> {
                (target as FilterController).toggle()
            }

            else -> {
                // Kinds 0, 9 and above land here, so for them target must be a PasswordToggle.
                val v = target as PasswordToggle
                v.editText?.let { editText ->
                    val cursor = editText.selectionEnd
                    // The cursor position is read before the change and put back after it, so
                    // toggling leaves the caret where it was.
                    val current = v.editText?.transformationMethod
                    // Visibility toggles on whether a password transformation is currently
                    // applied, so any other transformation is replaced by the password one.
                    if (current is PasswordTransformationMethod) {
                        v.editText!!.transformationMethod = null
                    } else {
                        v.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and that case skips
                    // setSelection.
                    if (cursor >= 0) {
                        v.editText!!.setSelection(cursor)
                    }
                    // The icon is updated after the new transformation is set, so it reflects the
                    // new visibility.
                    v.updateIconState()
                }
            }
        }
    }
}
