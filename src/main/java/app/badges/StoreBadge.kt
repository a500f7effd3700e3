/*
 * title and value are plain Ints, and getLabel takes a Context, so the label is resolved only when
 * it is shown.
 */
package app.badges

import android.content.Context

/**
 * A store's badge on its page (app.ui3.StoreBadgeView): its icon and label, and its [title], a text that the badge's
 * [value] (e.g. "1,000+") fills in.
 */
interface StoreBadge {
    val title: Int
    val value: Int

    fun getIcon(): Int

    fun getLabel(context: Context): String
}
