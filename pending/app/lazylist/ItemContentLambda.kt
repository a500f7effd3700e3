/*
 * Adapts lazy-list item content to a four-argument function and picks one of three renderers by
 * variant. Variant 0 takes an interval span, a global index, a composer and flags. It turns the
 * index into a span-local one and wraps the content in LayoutHelper.pinnableItem, keyed by the
 * interval's key function and tracked in the ListState's pinned items. Variant 1 renders one
 * question of a HelpDeskObject, and every other variant renders one HelpDeskObject from a list as
 * a topic row. Each path folds changed checks into the flags and skips to the group end when the
 * composer allows it.
 */
package app.lazylist

import app.core.LayoutHelper
import app.faq.QuestionClickAction
import app.functions.QuadFunction
import app.helpcenter.ChevronRowAction
import app.helpcenter.HelpCenterDispatchLambda
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import app.lambdas.LambdaFactory
import app.lazylist2.IntervalSpan
import app.ui.lambda.StringUtils
import app.ui4.UiComposer
import app.ui4.UiComposerImpl
import app.widgets.YesNoButtons
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

internal class ItemContentLambda(val source: Any, val variant: Int, val target: Any) : QuadFunction {
    override fun apply(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when(variant) {
            0 -> {
                p1 as IntervalSpan<*>
                p2 as Int
                p3 as UiComposer
                p4 as Int
                // merge the caller's change flags with the span and index checks
                var flags = if((p4 and 14) == 0) (if((p3 as UiComposerImpl).changedObject(p1)) 4 else 2) or p4 else p4
                if((p4 and 0x70) == 0) flags = flags or if((p3 as UiComposerImpl).changedInt(p2)) 32 else 16

                // Example: with p4 = 0 and both checks unchanged, flags is 2 or 16 = 18, and 18
                // and 0x2db is 18, not 146, so the content is composed rather than skipped.
                if((flags and 0x2db) == 146 && (p3 as UiComposerImpl).isSkipping()) p3.skipToGroupEnd()
                else {
                    // Example: a span starting at 10 with p2 = 13 gives localIndex 3, and both the
                    // key function and HelpCenterDispatchLambda receive that value.
                    val localIndex = p2 - p1.startIndex
                    val key = (p1.value as ItemsInterval).key
                    val shape = HelpCenterDispatchLambda(p1, target as ItemScope, localIndex, 3)
                    // The key is null when the interval has no key function, and the flags passed
                    // on keep only the index bits (0x70) plus the constant 0xe08.
                    LayoutHelper.pinnableItem(key?.invoke(localIndex), p2, (source as ListState).pinnedItems, LambdaFactory.rememberLambda(p3, 1210565839, shape), p3, (flags and 0x70) or 0xe08)
                }
            }
            else -> renderItems(p1 as ItemScope, p2 as Int, p3 as UiComposer, p4 as Int)
        }
        return Unit
    }

    /**
     * apply calls this for every variant except 0, so the else branch below covers every variant
     * other than 0 and 1.
     */
    fun renderItems(p1: ItemScope, p2: Int, p3: UiComposer, p4: Int) {
        when(variant) {
            1 -> {
                val flags =
                    if((p4 and 0x70) == 0) {
                        p4 or if((p3 as UiComposerImpl).changedInt(p2)) 32 else 16
                    } else p4
                // Only the index check is folded in here: with p4 = 0 and an unchanged index,
                // flags is 16, and 16 and 721 is 16, not 144, so the question is composed.
                if((flags and 721) == 144 && (p3 as UiComposerImpl).isSkipping()) {
                    p3.skipToGroupEnd()
                    return
                }
                val g = source as HelpDeskObject
                val item = target as HelpCenterViewModel
                // p2 indexes g.questions directly, so it must be below the size of that list.
                val helpDeskQuestion = g.questions[p2] as HelpDeskQuestion
                val desc = helpDeskQuestion.title
                val shape = QuestionClickAction(item, g, p2)
                StringUtils.showQuestion(desc, shape, p3, 0)
            }
            else -> {
                var flags =
                    if((p4 and 14) == 0) {
                        (if((p3 as UiComposerImpl).changedObject(p1)) 4 else 2) or p4
                    } else p4
                flags =
                    if((p4 and 0x70) == 0) {
                        flags or if((p3 as UiComposerImpl).changedInt(p2)) 32 else 16
                    } else flags
                if((flags and 0x2db) == 146 && (p3 as UiComposerImpl).isSkipping()) {
                    p3.skipToGroupEnd()
                    return
                }
                // Here p2 indexes the source list itself, and each element of that list must be a
                // HelpDeskObject.
                val g = (source as List<*>)[p2] as HelpDeskObject
                val item = target as HelpCenterViewModel
                val shape = ChevronRowAction(item, 23, g)
                YesNoButtons.topicRow(g.header.text, shape, p3, 0)
            }
        }
    }
}
