/*
 * Lists the help centre's topics, each row titled by the topic's toolbar title resource.
 */
package com.app.tgtg.activities.helpdesk.ui.topic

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

/** The help centre's topics, one row each; a tap lists the topic's questions. */
@Composable
fun TopicFragment.TopicComposeView() {
    val viewModel = getViewModel()
    MaterialTheme {
        Column {
            // A tap stores the topic in the view model and emits TopicSelected, which makes the
            // activity push the questions fragment.
            viewModel.items.forEach { topic ->
                Text(
                    stringResource(topic.toolbarTitle),
                    Modifier.fillMaxWidth().clickable { viewModel.onTopicSelected(topic) }.padding(16.dp)
                )
            }
        }
    }
}
