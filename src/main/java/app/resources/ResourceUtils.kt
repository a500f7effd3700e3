package app.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** Resource look-ups that tolerate a view's context being gone. */
object ResourceUtils {

    /** The drawable [id] in [context]'s theme; null without a context. */
    @JvmStatic
    fun getDrawable(context: Context?, @DrawableRes id: Int): Drawable? =
        context?.let { ContextCompat.getDrawable(it, id) }

    /** [getDrawable] under the name the parcel details screen calls it by. */
    @JvmStatic
    fun loadDrawable(context: Context?, @DrawableRes id: Int): Drawable? = getDrawable(context, id)

    /** [getDrawable] under the name the login screen's continue buttons call it by. */
    @JvmStatic
    fun resolveDrawable(context: Context?, @DrawableRes id: Int): Drawable? = getDrawable(context, id)

    /** A new job for a screen's coroutines, one child's failure not cancelling the others (the Discover search's scope). */
    @JvmStatic
    fun newJob(): CompletableJob = SupervisorJob()
}
