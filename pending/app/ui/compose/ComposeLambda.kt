/*
 * Bundles many small three-argument callbacks into one class and picks the behaviour from the
 * integer kind fixed at construction. The companion object holds one shared instance for each kind
 * it names. invoke is the single entry point: it casts its untyped arguments and routes by kind.
 * Kinds 0, 1 and 16 build modifiers, 2 to 8 act on an applier, slots and rememberManager, and 9 to
 * 12 write a constraint into a scope. The remaining kinds draw composable content such as a
 * divider, captions, highlighted rating text and button labels.
 */
package app.ui.compose

import a0.i1_2
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import com.app.tgtg.R
import dialog.DialogBehaviorHelper
import filters.sheet.FilterFactory
import k2.j_2
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import layout.FlowUtils
import n0.d0_2
import n0.d_2
import n0.i_2
import n0.j2_2
import n0.y_2
import n0.z_2
import navigation.NavigationHelper
import rating.ViewExtensions
import resources.OffsetFactory
import s2.b_2
import text.StringFormatter
import ui.style.ColorPalette
import ui.style.TextStyles
import z.m_2
import z0.l_2

/**
 * kind is the only state an instance holds. The Lambda arity of 3 matches Function3, so each
 * instance can be passed anywhere a three-argument function is expected.
 */
class ComposeLambda(val kind: Int) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Mutates the given scope and returns that same object. Kinds 9 and 10 call resetLeft, 11 and
     * the rest call resetRight. Each kind sets M to a distinct value from 1 to 4 and stores other
     * in its own field; for example, leftToRight (10) sets M to 2 and r to other.
     */
    fun applyConstraint(constrainScope: b_2, other: Any, layoutDirection: j_2): b_2 {
        return when (kind) {
            9 -> {
                NavigationHelper.resetLeft(constrainScope, layoutDirection)
                constrainScope.M = 1
                constrainScope.q = other
                constrainScope
            }
            10 -> {
                NavigationHelper.resetLeft(constrainScope, layoutDirection)
                constrainScope.M = 2
                constrainScope.r = other
                constrainScope
            }
            11 -> {
                NavigationHelper.resetRight(constrainScope, layoutDirection)
                constrainScope.M = 3
                constrainScope.s = other
                constrainScope
            }
            else -> {
                // Kind 12, and any kind without its own branch, ends up here.
                NavigationHelper.resetRight(constrainScope, layoutDirection)
                constrainScope.M = 4
                constrainScope.t = other
                constrainScope
            }
        }
    }

    /**
     * No instance is declared for kind 16, so invoke reaches that branch only for a
     * ComposeLambda(16) built elsewhere.
     */
    companion object {
        @JvmField val minimumInteractiveSize = ComposeLambda(0)
        @JvmField val minimumInteractiveSizeMaterial3 = ComposeLambda(1)
        @JvmField val removeNodes = ComposeLambda(2)
        @JvmField val callNodeLifecycle = ComposeLambda(3)
        @JvmField val skipGroup = ComposeLambda(4)
        @JvmField val removeCurrentGroup = ComposeLambda(5)
        @JvmField val resetSlots = ComposeLambda(6)
        @JvmField val finishGroup = ComposeLambda(7)
        @JvmField val startRoot = ComposeLambda(8)
        @JvmField val leftToLeft = ComposeLambda(9)
        @JvmField val leftToRight = ComposeLambda(10)
        @JvmField val rightToLeft = ComposeLambda(11)
        @JvmField val rightToRight = ComposeLambda(12)
        @JvmField val spacingItem = ComposeLambda(13)
        @JvmField val browseButtonText = ComposeLambda(14)
        @JvmField val buyButtonText = ComposeLambda(15)
        @JvmField val flashSaleInfo = ComposeLambda(17)
        @JvmField val notLiveHereButtonText = ComposeLambda(18)
        @JvmField val bagContentText = ComposeLambda(19)
        @JvmField val collectionExperienceText = ComposeLambda(20)
        @JvmField val seeImpactButtonText = ComposeLambda(21)
    }

    /**
     * Kinds 0 and 1 return either a size modifier or the empty modifier z0.i_2.b, depending on a
     * Boolean read through k. Every other kind returns the input made clickable. Each c0 call on a
     * path is matched by one s(false) before that path returns.
     */
    fun composedModifier(modifier: l_2, composer: i_2): l_2 {
        val empty: l_2 = z0.i_2.b
        when (kind) {
            0 -> {
                val y = composer as y_2
                y.c0(1964721376)
                val key = z_2.a
                val result: l_2 = if (y.k(EventRepository.enforceMinimumSize) as Boolean) {
                    MinimumSizeModifier(EventRepository.minimumSize)
                } else {
                    empty
                }
                y.s(false)
                return result
            }
            1 -> {
                val y = composer as y_2
                y.c0(279503903)
                val key = z_2.a
                val result: l_2 = if (y.k(androidx.compose.material3.t_2.a) as Boolean) {
                    androidx.compose.material3.x_2(androidx.compose.material3.t_2.b)
                } else {
                    empty
                }
                y.s(false)
                return result
            }
            else -> {
                val y = composer as y_2
                y.c0(1587470550)
                val key = z_2.a
                y.c0(-492369756)
                // Reuse the remembered interaction source or create one on first composition
                val slot = y.G()
                val interactionSource = if (slot === NavigationHelper.emptySlot) u.g0_2.t(y) else slot
                y.s(false)
                // The stored slot value must be an m_2, or this cast throws ClassCastException.
                val result = DialogBehaviorHelper.clickableDefault(modifier, interactionSource as m_2, null, false, null, FilterFactory(5), 28)
                y.s(false)
                return result
            }
        }
    }

    /**
     * Each kind picks its own string resource. Kinds 14 and 21 derive a span style from labelStyle
     * with j2.l_2(3), kind 15 uses buttonLabel as is, and kind 18 also uses buttonLabel but passes
     * j2.l_2(3) directly to text.
     */
    fun drawButtonContent(scope: i1_2, composer: i_2, changed: Int) {
        // Nothing changed: let the composer skip this group when it can
        if ((changed and 0x51) == 16) {
            // 0x51 keeps bits 0, 4 and 6, so skipping needs bit 4 set and bits 0 and 6 clear. For
            // example, changed 16 qualifies and 17 does not, and even then the early return
            // happens only when D() is true.
            val y = composer as y_2
            if (y.D()) {
                y.X()
                return
            }
        }
        when (kind) {
            14 -> {
                val key = z_2.a
                val text = StringFormatter.stringResource(R.string.demographics_browse, composer)
                val spanStyle =
                    y1.z_2.a(TextStyles.labelStyle, 0L, 0L, null, null, 0L, null, j2.l_2(3), 0L, null, 4177919)
                TextComposables.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, spanStyle, composer, 0, 0, 65534)
            }
            15 -> {
                val key = z_2.a
                val text = StringFormatter.stringResource(R.string.item_view_main_buy_button, composer)
                TextComposables.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel, composer, 0, 1572864, 65534)
            }
            18 -> {
                val key = z_2.a
                val text = StringFormatter.stringResource(R.string.discover_not_live_here_insta_button, composer)
                TextComposables.text(text, null, 0L, 0L, null, null, null, 0L, null, j2.l_2(3), 0L, 0, false, 0, 0, null, TextStyles.buttonLabel, composer, 0, 1572864, 65022)
            }
            else -> {
                // Kind 21 reaches this branch, as does any kind not listed above.
                val key = z_2.a
                val text = StringFormatter.stringResource(R.string.order_rating_see_impact, composer)
                val spanStyle =
                    y1.z_2.a(TextStyles.labelStyle, 0L, 0L, null, null, 0L, null, j2.l_2(3), 0L, null, 4177919)
                TextComposables.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, spanStyle, composer, 0, 0, 65534)
            }
        }
    }

    /**
     * Kinds 2 through 8 each run one action on the three arguments and return nothing.
     */
    fun runSlotAction(applier: d_2, slots: j2_2, rememberManager: d0_2) {
        when (kind) {
            2 -> {
                y_2.F(slots, applier, 0)
                slots.i()
            }
            3 -> {
                // A failed cast throws ClassCastException before d() runs.
                val callback = applier.b() as ComposeNodeLifecycleCallback
                callback.d()
            }
            4 -> slots.i()
            5 -> z_2.d(slots, rememberManager)
            6 -> {
                // A nonzero m aborts the reset with a message and an exception, so the reset runs
                // only when m is 0.
                if (slots.m != 0) {
                    z_2.b("Cannot reset when inserting")
                    throw NullPointerException()
                }
                slots.A()
                slots.r = 0
                // g is derived from the size of b. For example, a size of 50 with f at 3 gives 50
                // / 5 - 3 = 7. The integer division drops any remainder from the size.
                slots.g = slots.b.size / 5 - slots.f
                slots.h = 0
                slots.i = 0
                slots.n = 0
            }
            // Kind 8 goes to the following branch and calls k(0).
            7 -> slots.G()
            else -> slots.k(0)
        }
    }

    /**
     * Kinds 19 and 20 show a rating sentence with part of it highlighted, and differ only in the
     * two string resources they use.
     */
    fun drawHighlightedText(modifier: l_2, composer: i_2, changed: Int) {
        var flags = changed
        // When bits 1 to 3 are empty, they are filled from e(modifier). For example, changed 16
        // with e false gives flags 18, which passes the 0x5B test below. With e true the flags
        // become 20, and 20 masked with 0x5B is 16, so the content is drawn.
        if ((flags and 0xE) == 0) {
            flags = flags or (if ((composer as y_2).e(modifier)) 4 else 2)
        }
        // Nothing changed: let the composer skip this group when it can
        if ((flags and 0x5B) == 18) {
            val y = composer as y_2
            if (y.D()) {
                y.X()
                return
            }
        }
        val key = z_2.a
        if (kind == 19) {
            val text = StringFormatter.stringResource(R.string.order_rating_bag_content, composer)
            val textToHighlight = StringFormatter.stringResource(R.string.order_rating_bag_content_to_highlight, composer)
            // Only bits 1 to 3 of the computed flags are handed on.
            ViewExtensions.highlightedText(modifier, text, textToHighlight, composer, flags and 0xE)
        } else {
            val text = StringFormatter.stringResource(R.string.order_rating_experience_during_collection, composer)
            val textToHighlight = StringFormatter.stringResource(R.string.order_rating_experience_to_highlight, composer)
            ViewExtensions.highlightedText(modifier, text, textToHighlight, composer, flags and 0xE)
        }
    }

    /**
     * Every argument is cast to the type its branch expects, so a mismatched call throws
     * ClassCastException. Kinds that only draw or mutate return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty: l_2 = z0.i_2.b
        return when (kind) {
            0, 1, 16 -> {
                composedModifier(p1 as l_2, p2 as i_2)
            }
            2, 3, 4, 5, 6, 7, 8 -> {
                runSlotAction(p1 as d_2, p2 as j2_2, p3 as d0_2)
                Unit
            }
            9, 10, 11, 12 -> {
                applyConstraint(p1 as b_2, p2 as Any, p3 as j_2)
            }
            13 -> {
                val composer = p2 as i_2
                // p3 arrives as any Number and is narrowed with toInt. The same 0x51 test as in
                // drawButtonContent then decides whether to call X() instead of drawing.
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as y_2).D()) {
                    (composer as y_2).X()
                } else {
                    val key = z_2.a
                    val spacing = OffsetFactory.dimensionResource(R.dimen.spacing_24, composer)
                    DialogBehaviorHelper.divider(FlowUtils.height(empty, spacing), 1, ColorPalette.dividerColor, composer, 432, 0)
                }
                Unit
            }
            17 -> {
                val composer2 = p2 as i_2
                val key2 = z_2.a
                val padding = 16f
                // Starts from the empty modifier and applies 16, 8, 16 and 16. paddingDefault
                // below adds 4 in its first position only.
                val paddedModifier = FlowUtils.padding(empty, padding, 8f, padding, padding)
                val wrappedModifier = a0.l1_2.r(paddedModifier, null, 3)
                val startPadded = FlowUtils.paddingDefault(wrappedModifier, 4f, 0.0f, 0.0f, 0.0f, 14)
                val text = StringFormatter.stringResource(R.string.flash_sales_item_info, composer2)
                TextComposables.text(text, startPadded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.captionStyle, composer2, 0, 1572864, 65532)
                Unit
            }
            19, 20 -> {
                drawHighlightedText(p1 as l_2, p2 as i_2, (p3 as Number).toInt())
                Unit
            }
            else -> {
                // Kinds 14, 15, 18 and 21 land here, along with any kind not matched above.
                drawButtonContent(p1 as i1_2, p2 as i_2, (p3 as Number).toInt())
                Unit
            }
        }
    }
}
