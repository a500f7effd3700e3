/*
 * A three-argument composable body that ignores its modifier and integer arguments and returns one
 * chained modifier for the scroll state j. Inside balanced composer groups, it reads overscroll
 * and reuses a cached coroutine-scope holder, building one only when the slot holds the sentinel.
 * It then joins semantics, scrollable and layout modifiers in a fixed order.
 */
package w

import kotlin.jvm.internal.Lambda

/** Composed modifier body: builds the semantics, scrollable and layout modifiers for the scroll state [j]. */
class z2_2(
    scrollState: b3_2,
    flingBehavior: x.u0_2,
    reverseScrolling: Boolean,
    scrollEnabled: Boolean
) : Lambda<Any?>(3), mn.c_2<Any?, Any?, Any?, Any?> {

    /**
     * h is always true, so the orientation is always Vertical, and the Rtl condition, which needs
     * a non-vertical orientation, never holds; effectiveReverse is therefore always !i.
     */
    @JvmField val h: Boolean = true
    @JvmField val i: Boolean = reverseScrolling
    @JvmField val j: b3_2 = scrollState
    @JvmField val k: Boolean = scrollEnabled
    @JvmField val l: x.u0_2 = flingBehavior

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as z0.l_2
        val composer = p2 as n0.i_2 as n0.y_2
        (p3 as Number).toInt()
        // The three c0 starts are matched by the three s(false) calls that follow, and dropping
        // any one of them unbalances the composer's groups.
        composer.c0(1478351300)
        val overscroll = mf.a_2.n0(composer)
        composer.c0(773894976)
        composer.c0(-492369756)
        val cached = composer.G()
        // A new holder is built from ef.l0_2.A(cn.l_2.b, composer) only when the slot returns the
        // sentinel fh.a_2.n; otherwise the cached holder is reused.
        val scopeHolder = if (cached === fh.a_2.n) {
            org.bouncycastle.jcajce.provider.digest.a_2.B(ef.l0_2.A(cn.l_2.b, composer), composer)
        } else {
            cached
        }
        composer.s(false)
        val coroutineScope = (scopeHolder as n0.h0_2).b
        composer.s(false)
        val base = z0.i_2.b
        val semantics = wg.a_2.I(base, false, v2_2(i, h, k, j, coroutineScope))
        val scrollableOrientation = if (h) x.y0_2.Vertical else x.y0_2.Horizontal
        val layoutDirection = composer.k(androidx.compose.ui.platform.d1_2.k) as k2.j_2
        // In right-to-left layouts horizontal scrolling runs the other way.
        val effectiveReverse = if (layoutDirection == k2.j_2.Rtl && scrollableOrientation != x.y0_2.Vertical) {
            i
        } else {
            !i
        }
        val scrollable = x.u1_2.b(
            base,
            j,
            scrollableOrientation,
            overscroll,
            k,
            effectiveReverse,
            l,
            j.c
        )
        val layout = d3_2(j, i, h)
        // The chain order is semantics with orientation, then overscroll, then scrollable, then
        // the layout modifier d3_2.
        val result = ej.b_2.d0(l0_2.a(semantics, scrollableOrientation), overscroll).i(scrollable).i(layout)
        composer.s(false)
        return result
    }
}
