/*
 * Passes the given w1.s_2 and the stored o2.v_2 to o2.x_2.a; every index value, whether 0, 1 or
 * any other, makes the same call.
 */
package app.demographics2

class SemanticsLambda(
    private val semanticsValue: o2.v_2,
    private val index: Int
) : Function1<w1.s_2, Unit> {
    override fun invoke(s: w1.s_2) {
        when (index) {
            0 -> applySemantics(s)
            1 -> applySemantics(s)
            else -> applySemantics(s)
        }
    }

    fun applySemantics(s: w1.s_2) {
        when (index) {
            0 -> o2.x_2.a(s, semanticsValue)
            1 -> o2.x_2.a(s, semanticsValue)
            else -> o2.x_2.a(s, semanticsValue)
        }
    }
}
