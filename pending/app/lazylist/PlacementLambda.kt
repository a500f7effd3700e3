/*
 * Stores every argument of one LayoutHelper.lazyList call so that the list can be composed again
 * later with the same settings.
 */
package app.lazylist

import app.align.ElementModifier
import app.align.HorizontalAlign
import app.align.VerticalAlign
import app.core.LayoutHelper
import app.scrolling.FlingHandler
import app.spacing.HorizontalSpacing
import app.spacing.Padding
import app.spacing.VerticalSpacing
import app.ui4.UiComposer
import com.google.android.gms.internal.measurement.PanicBannerBinding

/**
 * changed and changedHigh are the two recorded change-flag words, and defaultMask is passed
 * through unchanged.
 */
internal class PlacementLambda(val modifier: ElementModifier,
                               val state: ListState,
                               val padding: Padding,
                               val reverse: Boolean,
                               val vertical: Boolean,
                               val fling: FlingHandler,
                               val scrollEnabled: Boolean,
                               val beyondBoundsCount: Int,
                               val horizontalAlign: HorizontalAlign,
                               val verticalSpacing: VerticalSpacing,
                               val verticalAlign: VerticalAlign,
                               val horizontalSpacing: HorizontalSpacing,
                               val content: Function1<Any, Unit>,
                               val changed: Int,
                               val changedHigh: Int,
                               val defaultMask: Int) : (UiComposer, Int) -> Unit {
    /**
     * The composer comes from the caller, but its p2 flags are ignored. changed gets bit 1 set
     * before it goes through PanicBannerBinding.updateChangedFlags, while changedHigh goes through
     * that call as it is.
     */
    override fun invoke(p1: UiComposer, p2: Int) {
        LayoutHelper.lazyList(modifier, state, padding, reverse, vertical, fling, scrollEnabled, beyondBoundsCount, horizontalAlign, verticalSpacing, verticalAlign, horizontalSpacing, content, p1, PanicBannerBinding.updateChangedFlags(changed or 1), PanicBannerBinding.updateChangedFlags(changedHigh), defaultMask)
    }
}
