package extensions

import android.app.Activity
import android.widget.ImageView
import coil.load

/** Loads the picture at [url] into [view]. */
fun Activity.loadImage(url: String?, view: ImageView) {
    view.load(url)
}

/** Loads the logo at [url] into [view]. */
fun Activity.loadLogo(url: String?, view: ImageView) {
    view.load(url)
}
