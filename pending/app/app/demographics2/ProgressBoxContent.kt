/*
 * Draws a bar whose width follows the pager position, or fills the whole available width once
 * progressState is true. Both index values run identical steps: they compute dirty bits, possibly
 * skip, then size an aligned box from scope.b and fill it with progressBarColor and rounded end
 * corners. The target width goes through v.h_2.a, and the b of its result is the width actually
 * applied.
 */
package app.demographics2

import constants.ScreenConstants
import ui.style.ColorPalette

class ProgressBoxContent(
    private val progressState: n0.f1_2<Boolean>,
    private val pagerState: e0.z_2,
    private val pageCount: Int,
    private val index: Int
) : mn.c_2<a0.t_2, n0.i_2, Int, Unit> {

    override fun invoke(scope: a0.t_2, composer: n0.i_2, changed: Int) {
        when (index) {
            0 -> drawProgressBar(scope, composer, changed)
            else -> drawProgressBar(scope, composer, changed)
        }
    }

    fun drawProgressBar(scope: a0.t_2, composer: n0.i_2, changed: Int) {
        val alignment = ScreenConstants.progressAlignment
        val modifierRoot = z0.i_2.b
        when (index) {
            0 -> {
                // If the bits under 0xe in changed are zero, e(scope) decides whether 4 or 2 is
                // ORed in; otherwise changed is used unchanged.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as n0.y_2).e(scope)) 4 else 2)
                } else {
                    changed
                }
                // Skipping needs (dirty and 0x5b) to equal 18 and D() to be true; in that case X()
                // runs and nothing is drawn.
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as n0.y_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                val aligned = scope.a(modifierRoot, alignment)
                val constraints = scope.b
                val hasMaxWidth = k2.a_2.d(constraints)
                val density = scope.a
                // Full width once finished, otherwise the share of pages reached so far
                val progressValue = if (progressState.value) {
                    1.0f
                } else {
                    (pagerState.k().toFloat() + 1) / (pageCount + 1)
                }
                // Example: with a maximum width of 300 after density.O, k() returning 1 and
                // pageCount 4, progress is (1+1)/(4+1) = 0.4 and the target is 120. Without a
                // maximum width, the target is positive infinity times the progress.
                val targetWidth = (if (hasMaxWidth) density.O(k2.a_2.h(constraints)) else Float.POSITIVE_INFINITY) * progressValue
                val progressWidth = (v.h_2.a(targetWidth, "", composer, 384, 10).value as k2.d_2).b
                // The second size argument uses k2.a_2.g(constraints) through density.O when
                // k2.a_2.c is true, and positive infinity otherwise.
                val sized = a0.l1_2.i(
                    a0.l1_2.o(aligned, progressWidth),
                    if (k2.a_2.c(constraints)) density.O(k2.a_2.g(constraints)) else Float.POSITIVE_INFINITY
                )
                val progressColor = ColorPalette.progressBarColor
                // Only the two middle corner arguments of h0.g_2.b get 2f while progressState is
                // false; all four become 0f once it is true.
                val topEndRadius = if (progressState.value) 0f else 2f
                val bottomEndRadius = if (progressState.value) 0f else 2f
                val noRadius = 0f
                a0.r_2.a(
                    wg.a_2.n(sized, progressColor, h0.g_2.b(noRadius, topEndRadius, bottomEndRadius, noRadius)),
                    composer,
                    0
                )
            }

            else -> {
                // Runs the same steps as the index 0 block.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as n0.y_2).e(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as n0.y_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                val aligned = scope.a(modifierRoot, alignment)
                val constraints = scope.b
                val hasMaxWidth = k2.a_2.d(constraints)
                val density = scope.a
                val progressValue = if (progressState.value) {
                    1.0f
                } else {
                    (pagerState.k().toFloat() + 1) / (pageCount + 1)
                }
                val targetWidth = (if (hasMaxWidth) density.O(k2.a_2.h(constraints)) else Float.POSITIVE_INFINITY) * progressValue
                val progressWidth = (v.h_2.a(targetWidth, "", composer, 384, 10).value as k2.d_2).b
                val sized = a0.l1_2.i(
                    a0.l1_2.o(aligned, progressWidth),
                    if (k2.a_2.c(constraints)) density.O(k2.a_2.g(constraints)) else Float.POSITIVE_INFINITY
                )
                val progressColor = ColorPalette.progressBarColor
                val topEndRadius = if (progressState.value) 0f else 2f
                val bottomEndRadius = if (progressState.value) 0f else 2f
                val noRadius = 0f
                a0.r_2.a(
                    wg.a_2.n(sized, progressColor, h0.g_2.b(noRadius, topEndRadius, bottomEndRadius, noRadius)),
                    composer,
                    0
                )
            }
        }
    }
}
