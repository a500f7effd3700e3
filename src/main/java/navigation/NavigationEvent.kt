/*
 * Lets view models request navigation as data: NavigationCommand carries a class name, extras and
 * back-stack options, and the observing screen builds the intent from it.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** A screen change a view model asks for; the screen observing it carries it out. */
interface NavigationEvent

/**
 * Opens the activity named [className] with [extras]. The activity is named rather than referenced
 * so that a view model can send the user to a screen of another slice; [createIntent] builds the
 * intent. The screen carrying it out slides back when [isBackward], and then closes its task
 * ([finishTask]) or removes it ([removeTask]).
 */
class NavigationCommand(
    val className: String,
    val extras: Bundle? = null,
    val isBackward: Boolean = false,
    val finishTask: Boolean = false,
    val removeTask: Boolean = false,
) : NavigationEvent {

    /**
     * Uses the class's binary name, which setClassName expects, e.g. with a $ for a nested class.
     */
    constructor(target: Class<out Activity>, extras: Bundle?) : this(target.name, extras)

    /**
     * The target class is resolved in the context's own package; extras are added only when
     * present.
     */
    fun createIntent(context: Context): Intent = Intent().setClassName(context, className).also { intent ->
        extras?.let { intent.putExtras(it) }
    }

    /** [createIntent] and [finishTask] as the deep-link navigator and the order observer name them. */
    fun toIntent(context: Context): Intent = createIntent(context)
    /**
     * Both of these accessors read finishTask; removeTask is reached only through its own
     * property.
     */
    val shouldFinishCurrentActivity: Boolean get() = finishTask

    /** The same two under the terms page's names. */
    fun buildIntent(context: Context): Intent = createIntent(context)
    val clearBackStack: Boolean get() = finishTask
}
