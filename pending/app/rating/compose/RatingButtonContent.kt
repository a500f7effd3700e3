/*
 * Renders the label of a rating-screen button as a row-scoped composable lambda. It picks a string
 * from the three constructor flags, animates the label color and draws the result as Text in the
 * button-label style. Compose passes in the composer and change bits on each call. When those bits
 * report no change and the composer can skip, the whole body is skipped through skipToGroupEnd.
 * Each string lookup sits in its own replaceable group, so switching branches never reuses another
 * branch's slots.
 */
package app.rating.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import logging.DebugLogger
import kotlin.jvm.functions.Function3
import ui.style.ColorPalette
import ui.style.TextStyleDefaults

private class RatingButtonContent(private val alternate: Boolean, private val skippable: Boolean, private val isSubmit: Boolean) : Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> {
    override fun invoke(p1: androidx.compose.foundation.layout.RowScope, composer2: Composer, p3: Int) {
        val composer: Composer = composer2
        val changed: Int = p3
        if ((changed and 0b1010001) != 0b10000 || !composer.skipping) {
            // The log runs on every execution of the body, so skipped recompositions write no
            // entry.
            DebugLogger.instance.log("RatingQuestionsBottom: alternate: $alternate")
            // skippable takes priority over isSubmit: skippable=true with isSubmit=true still
            // gives a skip label, and alternate chooses between the two skip wordings. The next
            // label is used only when both skippable and isSubmit are false.
            val text =
                if (skippable) {
                    composer.startReplaceableGroup(-1926682212)
                    val skipBtnText =
                        if (alternate) {
                            composer.startReplaceableGroup(-1926682167)
                            val res = stringResource(R.string.order_rating_skip_question_alternate)
                            composer.endReplaceableGroup()
                            res
                        } else {
                            composer.startReplaceableGroup(-1926682052)
                            val res = stringResource(R.string.order_rating_skip_question)
                            composer.endReplaceableGroup()
                            res
                        }
                    composer.endReplaceableGroup()
                    skipBtnText
                } else if (isSubmit) {
                    composer.startReplaceableGroup(-1926681905)
                    val res = stringResource(R.string.order_rating_submit)
                    composer.endReplaceableGroup()
                    res
                } else {
                    composer.startReplaceableGroup(-1926681836)
                    val res1 = stringResource(R.string.order_rating_next)
                    composer.endReplaceableGroup()
                    res1
                }
            // The target color depends only on skippable, so flipping that flag fades between sky
            // blue and white instead of jumping.
            val color =
                androidx.compose.animation.animateColorAsState(
                    if (skippable) {
                        ColorPalette.skyBlue
                    } else {
                        ColorPalette.white
                    },
                    label = "",
                ).value
            Text(
                text = text,
                style = TextStyleDefaults.buttonLabel.copy(color = color),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
