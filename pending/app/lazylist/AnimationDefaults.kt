/*
 * Holds one shared PriceFormatter.springOf value built from 400f, 1 and packed offset (1, 1).
 */
package app.lazylist

import app.geometry.FlowUtils
import app.ui.handlers.PriceFormatter
import app.unit.PackedOffset

object AnimationDefaults {
    val springSpec = PriceFormatter.springOf(400f, 1, PackedOffset(FlowUtils.packOffset(1, 1)))
}
