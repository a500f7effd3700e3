package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** A screen change a view model asks for; the screen observing it carries it out. */
interface NavigationEvent

/**
 * Opens the activity named [className] with [extras]. The activity is named rather than referenced
 * so that a view model can send the user to a screen of another slice; [toIntent] builds the intent.
 */
class NavigationCommand(val className: String, val extras: Bundle? = null) : NavigationEvent {

    constructor(target: Class<out Activity>, extras: Bundle?) : this(target.name, extras)

    fun toIntent(context: Context): Intent = Intent().setClassName(context, className).also { intent ->
        extras?.let { intent.putExtras(it) }
    }
}
