/*
 * Each instance stands for one no-argument function whose behaviour is chosen by the integer kind
 * fixed at construction, and invoke switches on that kind. The result is either a constant, null,
 * or an object built fresh on every call. The companion holds one shared instance per kind from 0
 * to 29, and callers pick a field and invoke it. Kinds 3, 13 and 21 go through flagValue, and any
 * kind with no branch of its own falls to the branch that builds a value around a new PathMeasure.
 */
package w

import android.graphics.PathMeasure
import android.os.Looper
import app.ui.compose.z4_2
import kotlin.jvm.internal.Lambda

/**
 * Merged no-argument lambdas; [kind] selects the value each instance returns.
 */
class z0_2(@JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Only kind 3 yields false; kind 13, kind 21 and every other kind fall to true.
     */
    fun flagValue(): Boolean = when (kind) {
        3 -> false
        13 -> true
        else -> true
    }

    /**
     * Kinds 2, 4, 15, 17, 22, 25 and the fallback construct a new object on each call, so repeated
     * invocations of one instance never share that result; kinds 0, 5, 6, 14, 27 and 28 return
     * null.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> null
        1 -> n0_2.a
        2 -> k2_2()
        3 -> flagValue()
        4 -> a0.d0_2()
        5 -> null
        6 -> null
        7 -> j0.g0_2.b
        8 -> {
            val white = e1.r_2.d
            val black = e1.r_2.c
            // The thirteen arguments are seven colours built from long constants or from the two
            // e1.r_2 values read above, five more uses of those two values, and a trailing true.
            k0.e_2(
                androidx.compose.ui.graphics.a_2.d(4284612846L),
                androidx.compose.ui.graphics.a_2.d(4281794739L),
                androidx.compose.ui.graphics.a_2.d(4278442694L),
                androidx.compose.ui.graphics.a_2.d(4278290310L),
                white,
                white,
                androidx.compose.ui.graphics.a_2.d(4289724448L),
                white,
                black,
                black,
                black,
                white,
                true
            )
        }
        9 -> 1.0f
        10 -> e1.r_2(e1.r_2.c)
        11 -> k2.d_2(0)
        12 -> k0.q_2.a
        13 -> flagValue()
        14 -> null
        15 -> k0.o2_2()
        16 -> y1.z_2.d
        17 -> z4_2()
        18 -> l0.d_2.a
        19 -> androidx.compose.material3.m_2(m0.a_2.t, m0.a_2.j, m0.a_2.u, m0.a_2.k, m0.a_2.e, m0.a_2.w, m0.a_2.l, m0.a_2.x, m0.a_2.m, m0.a_2.A, m0.a_2.p, m0.a_2.B, m0.a_2.q, m0.a_2.a, m0.a_2.g, m0.a_2.y, m0.a_2.n, m0.a_2.z, m0.a_2.o, m0.a_2.t, m0.a_2.f, m0.a_2.d, m0.a_2.b, m0.a_2.h, m0.a_2.c, m0.a_2.i, m0.a_2.r, m0.a_2.s, m0.a_2.v)
        20 -> e1.r_2(e1.r_2.c)
        21 -> flagValue()
        22 -> androidx.compose.material3.a1_2()
        23 -> k2.d_2(0)
        24 -> m0.p_2.a
        25 -> androidx.compose.material3.z1_2()
        // The choice depends only on whether the platform reports a main looper at call time.
        26 -> (if (Looper.getMainLooper() != null) n0.m0_2.b else n0.d2_2.b)
        27 -> null
        28 -> null
        else -> e1.h_2(PathMeasure())
    }

    /**
     * Kinds run 0 through 29 without gaps, so pathMeasure (29) is the only shared instance that
     * reaches the fallback branch of invoke.
     */
    companion object {
        @JvmField val emptyValue = z0_2(0)
        @JvmField val noOpState = z0_2(1)
        @JvmField val newStateHolder = z0_2(2)
        @JvmField val falseFlag = z0_2(3)
        @JvmField val newPageTable = z0_2(4)
        @JvmField val nullValueA = z0_2(5)
        @JvmField val nullValueB = z0_2(6)
        @JvmField val iconSupplier = z0_2(7)
        @JvmField val colorScheme = z0_2(8)
        @JvmField val floatOne = z0_2(9)
        @JvmField val transparentColor = z0_2(10)
        @JvmField val sizeSpec = z0_2(11)
        @JvmField val shapeSupplier = z0_2(12)
        @JvmField val trueFlag = z0_2(13)
        @JvmField val nullValueC = z0_2(14)
        @JvmField val sliderState = z0_2(15)
        @JvmField val typographyToken = z0_2(16)
        @JvmField val lazyListState = z0_2(17)
        @JvmField val defaultScheme = z0_2(18)
        @JvmField val buttonColors = z0_2(19)
        @JvmField val colorSupplier = z0_2(20)
        @JvmField val trueFlag2 = z0_2(21)
        @JvmField val tabsSupplier = z0_2(22)
        @JvmField val sizeSpec2 = z0_2(23)
        @JvmField val typographyToken2 = z0_2(24)
        @JvmField val sheetState = z0_2(25)
        @JvmField val mainLooperSupplier = z0_2(26)
        @JvmField val nullValueD = z0_2(27)
        @JvmField val nullValueE = z0_2(28)
        @JvmField val pathMeasure = z0_2(29)
    }
}
