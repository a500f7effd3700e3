/*
 * Constrains an o2.e_2 in one of two ways, depending on the value of selectedState when the
 * function runs. When it is true, the element is tied at both ends to e.c and given the fill
 * dimension. When it is false, it spans from startRef.c to endRef.e and gets o2.u_2(a0.y0_2(4,
 * 11)). In both cases, the b0 calls tie e.d and e.f to e.c, and e.b gets the fill dimension. Every
 * index value runs the same steps.
 */
package app.demographics2

class ConstraintChainLambda(
    private val selectedState: n0.f1_2<Boolean>,
    private val startRef: o2.f_2,
    private val endRef: o2.f_2,
    private val index: Int
) : Function1<o2.e_2, Unit> {
    override fun invoke(e: o2.e_2) {
        when (index) {
            0 -> constrain(e)
            else -> constrain(e)
        }
    }

    fun constrain(e: o2.e_2) {
        val fillDimension = e2.f0_2.q
        when (index) {
            0 -> {
                // This value is read inside constrain, so each run follows the state at that
                // moment, not the state at construction.
                val isSelected = selectedState.value
                val chain = if (isSelected) {
                    val parent = e.c
                    qe.i_2.a0(e.e, parent.c, 0.0f, 6)
                    qe.i_2.a0(e.g, parent.e, 0.0f, 6)
                    o2.u_2(fillDimension)
                } else {
                    qe.i_2.a0(e.e, startRef.c, 0.0f, 6)
                    qe.i_2.a0(e.g, endRef.e, 0.0f, 6)
                    o2.u_2(a0.y0_2(4, 11))
                }
                e.a(chain)
                val anchor = e.c.b
                qe.i_2.b0(e.d, anchor, 0.0f, 6)
                qe.i_2.b0(e.f, e.c.d, 0.0f, 6)
                e.b(o2.u_2(fillDimension))
            }

            else -> {
                val isSelected2 = selectedState.value
                val chain2 = if (isSelected2) {
                    val parent2 = e.c
                    qe.i_2.a0(e.e, parent2.c, 0.0f, 6)
                    qe.i_2.a0(e.g, parent2.e, 0.0f, 6)
                    o2.u_2(fillDimension)
                } else {
                    qe.i_2.a0(e.e, startRef.c, 0.0f, 6)
                    qe.i_2.a0(e.g, endRef.e, 0.0f, 6)
                    o2.u_2(a0.y0_2(4, 11))
                }
                e.a(chain2)
                val anchor2 = e.c.b
                qe.i_2.b0(e.d, anchor2, 0.0f, 6)
                qe.i_2.b0(e.f, e.c.d, 0.0f, 6)
                e.b(o2.u_2(fillDimension))
            }
        }
    }
}
