/*
 * Applies one of two fixed constraint sets to an o2.e_2, chosen by the constructor index: 0
 * selects the first block and any other value selects the second.
 */
package app.demographics2

class BottomAnchorConstraint(
    private val anchor: o2.f_2,
    private val index: Int
) : Function1<o2.e_2, Unit> {

    override fun invoke(e: o2.e_2) {
        when (index) {
            0 -> constrain(e)
            else -> constrain(e)
        }
    }

    fun constrain(e: o2.e_2) {
        when (index) {
            0 -> {
                qe.i_2.a0(e.e, anchor.e, 0.0f, 6)
                val parentEnd = e.c.e
                qe.i_2.a0(e.g, parentEnd, 0.0f, 6)
                e.a(o2.u_2(e2.f0_2.q))
            }

            else -> {
                qe.i_2.b0(e.d, anchor.d, 4f, 4)
                val targetAnchor = anchor.f
                val margin = 0f
                val anchors = e.h
                // Built with zero margins against anchor.f and appended directly to e.h.b, not
                // passed through qe.i_2.
                val constrainAnchorRef = o2.a_2(margin, margin, 2, anchors, targetAnchor)
                anchors.b.add(constrainAnchorRef)
            }
        }
    }
}
