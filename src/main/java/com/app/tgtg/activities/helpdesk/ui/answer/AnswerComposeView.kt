/*
 * Renders the chosen question's answer as a Compose column. The question is the title and each
 * answer paragraph is a text. Below them come up to three buttons, each shown by a flag of the
 * question, whose taps go through HelpCenterActionLambda or the view model's events.
 */
package com.app.tgtg.activities.helpdesk.ui.answer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.helpdesk.HelpCenterEvent
import app.helpdesk.callbacks.HelpCenterActionLambda
import com.app.tgtg.R

/** The selected question and its answer's paragraphs; unless the question says otherwise, a button to contact support. */
@Composable
fun AnswerFragment.AnswerComposeView() {
    val viewModel = getViewModel()
    // With no selected question the view draws nothing.
    val question = viewModel.selectedQuestion ?: return
    MaterialTheme {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(question.questionTxt), style = MaterialTheme.typography.titleMedium)
            question.answerTxt.forEach { paragraph ->
                Text(stringResource(paragraph), Modifier.padding(top = 8.dp))
            }
            // Its own action (HelpCenterActionLambda kind 0) and the Instagram page (kind 1).
            if (question.shouldShowBtn && question.btnTxt != null) {
                // The button needs both its flag and a text resource; the null check lets btnTxt
                // be used directly.
                Button({ HelpCenterActionLambda(viewModel, 0)() }, Modifier.padding(top = 16.dp)) {
                    Text(stringResource(question.btnTxt))
                }
            }
            if (question.showInstagramBtn) {
                Button({ HelpCenterActionLambda(viewModel, 1)() }, Modifier.padding(top = 16.dp)) {
                    Text(stringResource(R.string.helpdesk_btn_instagram))
                }
            }
            // Need help emits ContactUs, which the activity turns into the general question form
            // about the opened topic's order.
            if (question.showNeedHelpBtn) {
                Button({ viewModel.emitEvent(HelpCenterEvent.ContactUs) }, Modifier.padding(top = 16.dp)) {
                    Text(stringResource(R.string.helpdesk_need_help))
                }
            }
        }
    }
}
