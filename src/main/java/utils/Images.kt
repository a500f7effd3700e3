/*
 * Hands loading to Coil's ImageView.load extension, which fetches and shows the picture.
 */
package utils

import android.widget.ImageView
import coil.load

/** Loads the picture at [url] into [view]. */
fun loadImage(url: String?, view: ImageView) {
    view.load(url)
}
