/*
 * Holds a collapsing header's pixel height bounds and its content's scroll offset as Compose
 * state, which can be saved across recreation.
 */
package toolbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

/**
 * A header that collapses as its content scrolls: its height runs from [maxHeight] (not scrolled) down to
 * [minHeight] (pixels, the bounds of [heightRange]); [scrollOffset] is the content's scroll position.
 */
class CollapsingToolbarState(heightRange: IntRange, scrollOffset: Int = 0) {

    val minHeight: Int = heightRange.first
    /**
     * For the range 56..200, minHeight is 56, maxHeight is 200 and heightRange is 144.
     */
    val maxHeight: Int = heightRange.last

    /** How far the header can shrink, in pixels. */
    val heightRange: Int = maxHeight - minHeight

    /**
     * This is snapshot state, so composables that read it recompose when it changes.
     */
    var scrollOffset: Int by mutableIntStateOf(scrollOffset)

    /**
     * The saved list's order (min, max, offset) must match the indices that restore reads.
     */
    companion object {
        /** Keeps the bounds and the scroll position across recreation. */
        val Saver: Saver<CollapsingToolbarState, *> = Saver(
            save = { listOf(it.minHeight, it.maxHeight, it.scrollOffset) },
            restore = { CollapsingToolbarState(IntRange(it[0], it[1]), it[2]) },
        )
    }
}
