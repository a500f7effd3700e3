/*
 * Builds the survey in Compose inside a ComposeView. QuestionsScreen holds a pager with one page
 * per screen, and swiping is off, so only the buttons move it. Each page keeps its own answer. Its
 * button tracks the choice, then sends either a skip or the answer through
 * DemographicsSelectHandler, and both end in next. next runs navigateToThanks with the
 * progressDone and closing flags. Back calls decrementCounter on a QuestionCounter over the pager
 * state. Close goes through DuplicateRequestAction with the current screen.
 */
package com.app.tgtg.activities.demographics.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.demographics2.DemographicsAnalyticsHandler
import app.demographics2.DemographicsSelectHandler
import app.demographics2.decrementCounter
import app.demographics2.navigateToThanks
import app.ui.coroutines.DuplicateRequestAction
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import demographicsupdate.SaveDietaryPreferences
import demographicsupdate.SaveGender
import demographicsupdate.SaveTextAnswer
import java.time.LocalDate
import kotlinx.coroutines.launch
import questions.QuestionCounter
import state.ArrowState
import theme.TgtgColors
import theme.TgtgFonts
import ui.style.TextStyles

/**
 * The demographics survey's questions (DemographicsActivity's first page): one pager page for each
 * screen the user settings list, with a progress bar, back and close in the header, and a button
 * that continues with the chosen answer or skips the question. Each answer is sent as it is given
 * (DemographicsSelectHandler); after the last one the bar fills and the thanks page opens. Closing
 * (DuplicateRequestAction kind 21) ends the survey for good.
 */
class DemographicsQuestionsFragment : Fragment() {

    val viewModel: DemographicsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { QuestionsScreen() }
        }

    @Composable
    private fun QuestionsScreen() {
        val screens = viewModel.screens
        // The page count reads screens.size, which is fixed for the view model's life, so the
        // pager never gains or loses pages.
        val pagerState = rememberPagerState { screens.size }
        val scope = rememberCoroutineScope()
        // Set in turn after the last answer: the bar fills, then the page fades out.
        val progressDone = remember { mutableStateOf(false) }
        val closing = remember { mutableStateOf(false) }
        // Created again on each recomposition around the same remembered pagerState.
        val counter = QuestionCounter(pagerState)
        // Launched in the composition's scope, so the move to the thanks page is cancelled if this
        // screen leaves the composition first.
        val next: () -> Unit = {
            scope.launch { navigateToThanks(counter, ArrowState(progressDone), ArrowState(closing), this@DemographicsQuestionsFragment) }
        }
        // With an empty screens list the pager has no pages, currentPage 0 finds nothing, and
        // nothing is drawn at all.
        val screen = screens.getOrNull(pagerState.currentPage) ?: return
        // Animates the pager from opaque to invisible once closing is set.
        val alpha by animateFloatAsState(if (closing.value) 0f else 1f)
        Column(Modifier.fillMaxSize().background(TgtgColors.Background)) {
            Row(Modifier.fillMaxWidth().padding(8.dp)) {
                // Back is shown only from the second page on.
                if (pagerState.currentPage > 0) {
                    TextButton(onClick = { scope.launch { decrementCounter(counter) } }) { Text(stringResource(R.string.demographics_back)) }
                }
                Box(Modifier.weight(1f))
                TextButton(onClick = { DuplicateRequestAction(this@DemographicsQuestionsFragment, 21, screen).invoke() }) { Text(stringResource(R.string.demographics_close)) }
            }
            // The denominator counts one more step than there are screens, so the bar is never
            // full on a question. With 3 screens, the first page shows 1/4 and the last shows 3/4.
            // Only progressDone brings it to 1.
            ProgressBar(if (progressDone.value) 1f else (pagerState.currentPage + 1f) / (screens.size + 1))
            // Pages change only through the counter, so a question can't be passed by swiping.
            HorizontalPager(pagerState, Modifier.weight(1f).alpha(alpha), userScrollEnabled = false) { page ->
                QuestionPage(screens[page], screens[page].ordinal, next)
            }
        }
    }

    @Composable
    private fun ProgressBar(progress: Float) {
        // The grey track is full width. The inner box covers the given fraction of it, so 0.5
        // covers half.
        Box(Modifier.fillMaxWidth().height(4.dp).background(Color(0xFFE0E0E0))) {
            Box(Modifier.fillMaxWidth(progress).height(4.dp).background(TgtgColors.Heading))
        }
    }

    /** A question, its answers and the continue (or skip) button; [index] is the select handler's page. */
    @Composable
    private fun QuestionPage(screen: DemographicsScreens, index: Int, next: () -> Unit) {
        // The answer is remembered per page. Null means nothing is chosen, which turns the button
        // into skip.
        var answer by remember { mutableStateOf<Any?>(null) }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            // getString here is the fragment's, taking screen.question and screen.details as
            // string resource ids.
            Text(getString(screen.question), style = TextStyle(color = TgtgColors.Heading, fontSize = 28.sp, fontFamily = TgtgFonts.Headline))
            Text(getString(screen.details), Modifier.padding(top = 8.dp, bottom = 16.dp), style = TextStyles.bodyMedium3)
            when (screen) {
                // NOT_SPECIFIED is never offered. A skipped question is sent with null arguments
                // instead.
                DemographicsScreens.GENDER -> Options(UserGender.entries.filter { it != UserGender.NOT_SPECIFIED }, { it.res }, answer) { answer = it }
                DemographicsScreens.FOOD_PREFERENCES -> Options(DietaryPreferences.entries.filter { it != DietaryPreferences.NOT_SPECIFIED }, { it.res }, answer) { answer = it }
                // An emptied field resets the answer to null, which turns the button back into
                // skip.
                DemographicsScreens.DATE_OF_BIRTH -> OutlinedTextField(
                    value = answer as String? ?: "",
                    onValueChange = { answer = it.ifEmpty { null } },
                    label = { Text(stringResource(R.string.demographics_birth_date_hint)) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Box(Modifier.weight(1f))
            val skip = answer == null
            // The button is disabled only for a text answer that LocalDate.parse rejects. For
            // example, "1990-05-17" enables it and "17/05/1990" disables it. A chosen option, or
            // no answer at all, leaves it enabled.
            Button(
                onClick = {
                    DemographicsAnalyticsHandler(this@DemographicsQuestionsFragment, screen, index).invoke(if (skip) "skip" else "continue")
                    if (skip) skip(screen, next) else DemographicsSelectHandler(this@DemographicsQuestionsFragment, next, index).invoke(answer)
                },
                modifier = Modifier.fillMaxWidth(),
                // A birth date is sent as the rest of the app reads it (yyyy-MM-dd), never as a text that is no date.
                enabled = (answer as? String)?.let { runCatching { LocalDate.parse(it) }.isSuccess } ?: true,
                colors = ButtonDefaults.buttonColors(backgroundColor = if (skip) TgtgColors.White else TgtgColors.Dark),
            ) {
                Text(
                    stringResource(if (skip) R.string.demographics_skip_question else R.string.demographics_continue),
                    color = if (skip) TgtgColors.Dark else TgtgColors.White,
                )
            }
        }
    }

    @Composable
    private fun <T> Options(options: List<T>, label: (T) -> Int, selected: Any?, onSelect: (T) -> Unit) {
        for (option in options) {
            Row(Modifier.fillMaxWidth().clickable { onSelect(option) }.padding(vertical = 4.dp)) {
                // Both the row and the radio button call onSelect, so tapping the label also
                // selects.
                RadioButton(selected = option == selected, onClick = { onSelect(option) })
                Text(stringResource(label(option)), Modifier.padding(top = 12.dp))
            }
        }
    }

    /** A skipped question is sent as skipped (no answer), then the survey moves on. */
    private fun skip(screen: DemographicsScreens, next: () -> Unit) {
        // The when is an expression over every DemographicsScreens value, so a new screen kind
        // must get its own skip block here.
        val block = when (screen) {
            DemographicsScreens.GENDER -> SaveGender(viewModel, null, null)
            DemographicsScreens.DATE_OF_BIRTH -> SaveTextAnswer(viewModel, null, null)
            DemographicsScreens.FOOD_PREFERENCES -> SaveDietaryPreferences(viewModel, null, null)
        }
        // The save runs in the view model's scope, not the composition's, so it is not cancelled
        // when the page moves on or the fragment goes away.
        viewModel.viewModelScope.launch(block = block)
        // next runs without waiting for the save to finish.
        next()
    }
}
