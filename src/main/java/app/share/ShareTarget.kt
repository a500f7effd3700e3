/*
 * Holds an optional icon, label and tag for one share choice, and prints all three in toString.
 */
package app.share

import android.graphics.drawable.Drawable

data class ShareTarget(val icon: Drawable?, val label: String?, val tag: Any?) {
    override fun toString(): String {
        return "InstagramButtonInfo(icon=$icon, label=$label, tag=$tag)"
    }
}
