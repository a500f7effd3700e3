/*
 * Tracks the packed offsets of a measured item's parts and animates any part that a new
 * measurement moves. createPositions builds an AnimationEndAction whose items place every part
 * relative to the first part, shifted to a position derived from index. updatePlacements then
 * resizes that list to the measured part count. For each part whose stored offset plus the
 * action's delta differs from the measurement, it stores the measurement minus the delta and, when
 * a spec exists, launches an ItemAnimationAction in scope. Offsets are Longs: shr 32 reads the
 * horizontal half and PackedOffset.getY reads the vertical half.
 */
package app.lazylist

import app.collections.ValueHasher
import app.core.JobScope
import app.geometry.FlowUtils
import app.launch.Launcher
import app.unit.PackedOffset

internal class ItemPositioner(val scope: JobScope, val vertical: Boolean) {
    val animations = mutableMapOf<Any, AnimatedItem>()
    val pendingKeys = mutableSetOf<Any>()
    var keyIndexMap: Map<Any, Int> = mapOf()
    var lastIndex = 0
    val positions = mutableListOf<AnimatedItem>()
    val targets = mutableListOf<AnimatedItem>()
    val removals = mutableListOf<AnimatedItem>()
    val spawns = mutableListOf<AnimatedItem>()

    fun createPositions(measurements: StringFormatHelper, index: Int): AnimationEndAction {
        val n = AnimationEndAction()
        val x = measurements.getOffset(0)
        // keep the cross axis of the first offset and put the main axis at index
        val y = if(vertical) PackedOffset.copy(0, index, 1, x) else PackedOffset.copy(index, 0, 2, x)
        val parts = measurements.parts
        for(i in 0 until parts.size) {
            val offset = measurements.getOffset(i)
            // Example: a first offset of (10, 50) and a part offset of (10, 80) give relative (0,
            // 30), so if y is (10, 200) the stored offset becomes (10, 230).
            val relative = FlowUtils.packOffset((offset shr 32).toInt() - (x shr 32).toInt(), PackedOffset.getY(offset) - PackedOffset.getY(x))
            val box = parts[i].box
            n.items.add(
                AnimatedItem(if(measurements.isVertical) box.height else box.width, FlowUtils.packOffset((y shr 32).toInt() + (relative shr 32).toInt(), PackedOffset.getY(relative) + PackedOffset.getY(y)))
            )
        }
        return n
    }

    /**
     * Reads the vertical half for vertical lists and the upper 32-bit horizontal half otherwise.
     */
    fun mainAxisOffset(y: Long) = if(vertical) PackedOffset.getY(y) else (y shr 32).toInt()

    fun updatePlacements(measurements: StringFormatHelper, position: AnimationEndAction) {
        val parts = measurements.parts
        // trim or grow the item list to match the measured parts
        while(position.items.size > parts.size) ValueHasher.removeLastItem(position.items)
        // New items store the measured offset minus the current delta, so their stored offset plus
        // the delta equals the measurement and the loop below does not animate them.
        while(position.items.size < parts.size) {
            val index = position.items.size
            val anim = measurements.getOffset(index)
            val delta = position.delta
            val box = parts[index].box
            position.items.add(AnimatedItem(if(measurements.isVertical) box.height else box.width, FlowUtils.packOffset((anim shr 32).toInt() - (delta shr 32).toInt(), PackedOffset.getY(anim) - PackedOffset.getY(delta))))
        }
        for(i in 0 until position.items.size) {
            val item = position.items[i]

            val offset = item.offset
            val delta = position.delta
            // block is the item's stored offset plus the action's delta, and it is compared
            // against the fresh measurement.
            val block = FlowUtils.packOffset((offset shr 32).toInt() + (delta shr 32).toInt(), PackedOffset.getY(delta) + PackedOffset.getY(offset))

            val new = measurements.getOffset(i)
            val box = parts[i].box
            item.index = if(measurements.isVertical) box.height else box.width
            val anim = measurements.getAnimationSpec(i)
            // Example: a stored offset of (0, 100), a delta of (0, 20) and a measured offset of
            // (0, 150) give block (0, 120), which differs, so the offset becomes (0, 130) and,
            // with a spec, the item is marked visible and animated.
            if(!PackedOffset.isEqual(block, new)) {
                val latestDelta = position.delta
                item.offset = FlowUtils.packOffset((new shr 32).toInt() - (latestDelta shr 32).toInt(), PackedOffset.getY(new) - PackedOffset.getY(latestDelta))
                if(anim != null) {
                    item.visible.setValue(true)
                    val k = ItemAnimationAction(item, anim, null)
                    Launcher.start(scope, null, null, k, 3)
                }
            }
        }
    }
}
