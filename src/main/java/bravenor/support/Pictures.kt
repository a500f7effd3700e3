package bravenor.support

import com.app.tgtg.model.remote.item.Picture

/** The picture's URL, under the getter's name the store rows call it by. */
fun Picture.getCurrentUrl(): String? = currentUrl
