/*
 * Holds an item's index and packed offset, an Animator2 started from that offset, and a visibility
 * state that starts false.
 */
package app.lazylist

import app.animation.Animator2
import app.animation.Converters
import app.unit.PackedOffset
import com.google.android.gms.internal.measurement.PanicBannerBinding

class AnimatedItem(var index: Int, offset: Long) {
    val offsetAnimation = Animator2(PackedOffset(offset), Converters.offsetConverter, null)
    var offset = offset
    val visible = PanicBannerBinding.stateOf(false)
}
