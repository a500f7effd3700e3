/*
 * Wraps one ViewUtils.RatingButton call as a composable function object. Each invoke replays the
 * stored arguments, sets bit 1 in the stored flags and passes them through updateChangedFlags, and
 * hands p7 on unchanged. The incoming p1 is ignored.
 */
package app.rating.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import util.ViewUtils

private class RatingButtonWrapper(private val modifier: Modifier, private val alternate: Boolean, private val skippable: Boolean, private val onClick: () -> Unit, private val enabled: Boolean, private val p6: Int, private val p7: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        val composer2: Composer = composer
        ViewUtils.RatingButton(modifier, alternate, skippable, onClick, enabled, composer2, updateChangedFlags(p6 or 1), p7)
    }
}
