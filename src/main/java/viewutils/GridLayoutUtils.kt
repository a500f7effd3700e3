package viewutils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** Child views of layouts. */
object GridLayoutUtils {
    /** The children of [group], in order. */
    fun children(group: Any?): Sequence<View> = (group as ViewGroup).children
}
