/*
 * Wraps a downstream collector and converts each emitted value before forwarding it, dropping it,
 * or throwing. Index 1 unwraps a result holder, forwarding the value of w3.b_2 and rethrowing the
 * throwable of the failure shapes. Indices 2 and 3 turn a packed size into a v6.f_2 of width and
 * height, emitting nothing when the size is too small or zero. Each value is handled inside the
 * emit call, so the delegate sees values in upstream order.
 */
package app.flow

import app.continuations.EventTracker
import app.order4.AuthRepository
import app.order4.TrackingSettingsRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class SourceRepository(
    val delegate: FlowCollector<Any?>,
    val index: Int,
) : FlowCollector<Any?> {
    // The index picks how an incoming value is mapped before it is passed on to the delegate.
    override suspend fun emit(value: Any?) {
        // An index with no branch drops every value silently, because the when has no else.
        when (index) {
            // Two result types rethrow the throwable they carry, one forwards its value, and any
            // other type ends in an exception.
            1 -> when (val result = value as w3.h0_2) {
                is w3.j_2 -> throw result.a
                is w3.i_2 -> throw result.a
                is w3.b_2 -> delegate.emit(result.a)
                else -> if (result is w3.i0_2) {
                    throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                } else {
                    // Reached for any subtype of w3.h0_2 other than the four handled above.
                    throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                // The cast throws if value is not a d1.f_2; d(packed) feeds the width and
                // b(packed) the height.
                val packed = (value as d1.f_2).a
                // The d value is emitted as c without checking its dimensions.
                val sizeToEmit = if (packed == d1.f_2.d) {
                    v6.f_2.c
                } else if (d1.f_2.d(packed) >= 0.5f && d1.f_2.b(packed) >= 0.5f) {
                    var width: rj.b_2 = v6.b_2.n
                    val widthValue = d1.f_2.d(packed)
                    // roundToInt throws on NaN, and infinity would saturate to Int.MAX_VALUE, so
                    // such values keep the fallback n.
                    if (!widthValue.isInfinite() && !widthValue.isNaN()) {
                        width = v6.a_2(widthValue.roundToInt())
                    }
                    var height: rj.b_2 = v6.b_2.n
                    val heightValue = d1.f_2.b(packed)
                    if (!heightValue.isInfinite() && !heightValue.isNaN()) {
                        height = v6.a_2(heightValue.roundToInt())
                    }
                    v6.f_2(width, height)
                } else {
                    null
                }
                if (sizeToEmit != null) {
                    delegate.emit(sizeToEmit)
                }
            }
            3 -> {
                val packed = (value as k2.a_2).a
                // A zero in either dimension drops the value instead of emitting a size.
                val sizeToEmit = if (k2.a_2.h(packed) == 0 || k2.a_2.g(packed) == 0) {
                    null
                } else {
                    var width: rj.b_2 = v6.b_2.n
                    // Each dimension is used only when its flag is set; otherwise it stays n.
                    if (k2.a_2.d(packed)) {
                        width = v6.a_2(k2.a_2.h(packed))
                    }
                    var height: rj.b_2 = v6.b_2.n
                    if (k2.a_2.c(packed)) {
                        height = v6.a_2(k2.a_2.g(packed))
                    }
                    v6.f_2(width, height)
                }
                if (sizeToEmit != null) {
                    delegate.emit(sizeToEmit)
                }
            }
        }
    }
}
