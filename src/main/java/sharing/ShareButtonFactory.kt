package sharing

import android.app.Activity
import android.content.Context
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Builds the share buttons of the purchase-success screen for one activity. The screen's view
 * model holds the factory while the screen exists, so shares started from its buttons reach the
 * activity that shows them.
 */
class ShareButtonFactory(val activity: Activity) {

    val context: Context
        get() = activity

    /** A button drawn with [iconRes], tagged with [type] so its click handler knows the target. */
    fun createButton(type: ShareType, @DrawableRes iconRes: Int): Button {
        val button = Button(context)
        button.background = ContextCompat.getDrawable(context, iconRes)
        button.tag = type
        button.contentDescription = type.name.lowercase()
        return button
    }
}
