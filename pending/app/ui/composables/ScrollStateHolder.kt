/*
 * Holds a height range and a starting scroll value for a HeightScrollState, and scrollSaver
 * declares the saved keys MinHeight, MaxHeight and ScrollValue.
 */
package app.ui.composables

import com.google.android.gms.internal.measurement.k3_2
import kotlin.jvm.internal.p_2
import kotlin.ranges.IntRange
import n0.i1_2
import n0.w2_2
import u.u_2
import w0.o_2

class ScrollStateHolder(
    initialScroll: Int,
    heightRange: IntRange
) : HeightScrollState {
    val minHeight = heightRange.first
    val maxHeight = heightRange.last
    /**
     * IntRange.last is inclusive, so 100..300 gives 200; an empty range such as 5..1 gives -4.
     */
    val scrollRange: Int = maxHeight - minHeight

    // Negative initial values are clamped to 0.
    val scrollValue: i1_2 = k3_2.T(if (initialScroll < 0) 0 else initialScroll, w2_2.a)

    companion object {
        val scrollSaver: o_2 = p_2.q(
            w0.a_2(1, c0.h_2(1, "MinHeight", "MaxHeight", "ScrollValue")),
            w0.b_2(0, u_2(22, "MinHeight", "MaxHeight", "ScrollValue"))
        )
    }
}
