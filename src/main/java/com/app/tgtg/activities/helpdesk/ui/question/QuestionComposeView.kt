/*
 * Lists the selected topic's questions as tappable rows; each tap hands the view model, the topic
 * and the row's index to HelpCenterDispatchLambda.
 */
package com.app.tgtg.activities.helpdesk.ui.question

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.helpcenter.HelpCenterDispatchLambda

/** The selected topic's questions, one row each; a tap shows the answer (or runs the question's action). */
@Composable
fun QuestionFragment.QuestionComposeView() {
    val viewModel = getViewModel()
    // Without a selected topic nothing is drawn.
    val topic = viewModel.getSelectedHelpDeskObject() ?: return
    MaterialTheme {
        Column {
            // The position is the question's index in listOfQuestions, so the third row passes 2.
            topic.listOfQuestions.forEachIndexed { position, question ->
                Text(
                    stringResource(question.questionTxt),
                    Modifier.fillMaxWidth().clickable { HelpCenterDispatchLambda(viewModel, topic, position).invoke() }.padding(16.dp)
                )
            }
        }
    }
}
