package app.helpcenter

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import app.helpdesk.HelpDeskAction
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpCenterEvent
import app.helpdesk.HelpCenterQuestionSelected

/**
 * One function object serving three jobs picked by kind: 0 handles a help-desk question tap (the
 * question list's rows, QuestionComposeView). Kinds 1, 2 and the pushed-stream cancel wait in
 * pending/app/helpcenter/HelpCenterDispatchLambda.kt.
 */
class HelpCenterDispatchLambda(
    val first: Any?,
    val index: Int,
    val second: Any?,
    val kind: Int,
) : (() -> Any) {

    /**
     * Kind 0: the position goes into index so runAction can look up the question in item's list.
     */
    constructor(model: HelpCenterViewModel, item: HelpDeskObject, itemPosition: Int) : this(model, itemPosition, item, 0)

    fun runAction() {
        when (kind) {
            0 -> {
                val model = first as HelpCenterViewModel
                // Throws if index is outside listOfQuestions.
                val message: HelpDeskQuestion = (second as HelpDeskObject).listOfQuestions[index]
                when (message.btnAction)
                {
                    HelpDeskAction.WEBVIEW_JOIN_AS_A_STORE -> {
                        model.emitEvent(HelpCenterEvent.JoinAsStore)
                    }

                    HelpDeskAction.CONTACT_US_SUGGEST_STORE -> {
                        model.emitEvent(HelpCenterEvent.SuggestStore)
                    }

                    else -> {
                        // selectedQuestion is set before the event so listeners read the new
                        // question.
                        model.selectedQuestion = message

                        model.emitEvent(HelpCenterQuestionSelected())
                    }
                }
            }
        }
    }

    override fun invoke(): Any {
        // Kind 2 (serial descriptors) waits in pending.
        return when (kind) {
            else -> {
                // Kinds other than 2 run their side effect and return Unit.
                runAction()
                Unit
            }
        }
    }
}
