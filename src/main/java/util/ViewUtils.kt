/*
 * Wraps view lookups, text styling, visibility, click handling and lifecycle scopes as object
 * functions; most carry @JvmStatic so Java can call them on the class. Most members forward to one
 * core function under another name, so a change to setTextAppearance or findChildViewById reaches
 * all of its aliases. findChildViewById searches rootView's descendants and does not match
 * rootView itself. The members without @JvmStatic are reached from Java through
 * ViewUtils.INSTANCE.
 */
package util

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

/** Lookups of the hand-written view bindings. */
object ViewUtils {

    /** The descendant of [rootView] with [id], or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** The descendant of [rootView] with [id], or null (the toolbar binding's name for [findChildViewById]). */
    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    /** The descendant of [rootView] with [id], or null (the action toolbar binding's name for [findChildViewById]). */
    @JvmStatic
    fun <T : View> findView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** Sets [view]'s text appearance to the style [styleRes]. */
    @JvmStatic
    fun setTextAppearance(view: android.widget.TextView, styleRes: Int) = androidx.core.widget.TextViewCompat.setTextAppearance(view, styleRes)

    /** As [setTextAppearance] (the country and diet lists' name for it). */
    @JvmStatic
    fun setTextStyle(view: android.widget.TextView, style: Int) = setTextAppearance(view, style)

    /** As [setTextAppearance] (the name the edit-address screen uses). */
    @JvmStatic
    fun applyStyle(view: android.widget.TextView, style: Int) = setTextAppearance(view, style)

    /** Shows [view], or (false) removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // When hidden, the view keeps no layout space, so its siblings move into the gap.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Runs [action] on each click of [view]. */
    @JvmStatic
    fun setClickListener(view: View, action: () -> Unit) {
        // The lambda ignores the clicked view; setting it replaces any earlier click listener on
        // the view.
        view.setOnClickListener { action() }
    }

    /** Runs [action] with the view on a tap of [view], but not on a second tap within a second (extensions.ViewExtensions.setSafeClickListener). */
    @JvmStatic
    fun setOnSafeClickListener(view: View, action: kotlin.jvm.functions.Function1<in View, *>) =
        extensions.ViewExtensions.setSafeClickListener(view) { action.invoke(it) }

    /** The order screens' name for [setTextAppearance]. */
    fun applyTextStyle(view: android.widget.TextView, style: Int) = setTextAppearance(view, style)
    /** The coroutine scope of [owner]'s lifecycle, cancelled when it is destroyed. */
    @JvmStatic
    fun lifecycleScopeOf(owner: LifecycleOwner) = owner.lifecycleScope

    /** [lifecycleScopeOf] (the post-purchase phone step's name for it). */
    fun lifecycleScope(owner: LifecycleOwner) = lifecycleScopeOf(owner)

    /** Colours [view]'s text with the colour resource [res]; a style resource is applied as its text appearance. */
    fun setTextColorRes(view: android.widget.TextView, res: Int) {
        // getResourceTypeName lets one int stand for either a colour or a style. A "style" id is
        // applied as a text appearance, and any other id is read as a colour, so an id of another
        // type makes getColor throw Resources.NotFoundException.
        if (view.resources.getResourceTypeName(res) == "style") setTextAppearance(view, res)
        else view.setTextColor(androidx.core.content.ContextCompat.getColor(view.context, res))
    }

    /** [setTextColorRes] (the login screen's continue buttons' name for it). */
    fun applyTextColor(view: android.widget.TextView, res: Int) = setTextColorRes(view, res)
}
