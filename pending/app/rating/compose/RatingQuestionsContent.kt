/*
 * Builds the rating questions screen inside a constraint layout scope, placing a header, an
 * overlay box, a horizontal pager of question pages and a footer against each other through four
 * shared references. The header shows the store name, the view model's progress and a one-based
 * step number. The footer's state comes from three checks on the current page: whether its answer
 * is missing, whether it is the last page, and whether its question type is HOW_MUCH_SPENT. The
 * overlay, pager and footer all read the same PagerState, so a page change recomposes all three.
 */
package app.rating.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.actions.FragmentAction
import app.animation.QuestionType
import app.flows.AnswersCombiner
import app.rating.constraints.RatingConstraints
import app.rating.overlay.OverlayConstraints
import app.rating.overlay.OverlayContent
import app.rating.pager.PagerConstraints
import app.ui.blocks.PagerBlocks
import app.ui.modifiers.withBlock
import app.ui2.FooterContent
import app.ui2.QuestionLayout
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RatingQuestionsContent(
    stateHolder: ConstraintLayoutScope,
    onDismiss: () -> Unit,
    order: Order,
    fragment: RatingQuestionsFragment,
    pager: PagerState,
    onClose: () -> Unit,
    selectedAnswers: MutableState<Boolean>,
    questionCount: Int,
    onSkip: () -> Unit,
    isLoading: State<Boolean>,
    canContinue: MutableState<Boolean>,
    navigator: c1.j_2
) {
    with(stateHolder) {
        // Clears the scope's earlier reference state so that createRefs starts fresh on every
        // recomposition.
        reset()
        val (headerRef, overlayRef, pagerRef, footerRef) = createRefs()

        val headerModifier = Modifier.constrainAs(headerRef, RatingConstraints.header)
        // A null store name is shown as empty text rather than failing.
        val storeNameAndBranch = order.storeNameAndBranch ?: ""
        val progress = fragment.viewModel.progress.collectAsState().value
        // Pager pages are zero-based while the shown step is one-based, so page 0 displays as step
        // 1.
        val step = pager.currentPage + 1
        val loading by isLoading

        // Keyed on onClose, so the same wrapper lambda is kept across recompositions until a
        // different onClose is passed in.
        val onCloseClick = remember(onClose) { { onClose() } }

        QuestionLayout(
            headerModifier,
            storeNameAndBranch,
            progress,
            step,
            onCloseClick,
            QuestionsFragmentCallback(fragment, 3),
            FragmentAction(26, fragment),
            loading
        )

        // The constraints object is rebuilt only when the selection state or either reference
        // changes, not on every recomposition.
        val overlayConstraints = remember(selectedAnswers, pagerRef, headerRef) {
            OverlayConstraints(selectedAnswers, pagerRef, headerRef, 1)
        }
        Box(un.f0_2.n().constrainAs(overlayRef, overlayConstraints).then(z0.n_2())) {
            OverlayContent(canContinue, pager, questionCount)
        }

        val pagerConstraints = remember(headerRef, footerRef) {
            PagerConstraints(headerRef, 6, footerRef)
        }
        val pagerModifier = a0.l1_2.h(Modifier.constrainAs(pagerRef, pagerConstraints)).withBlock(PagerBlocks.style)
        HorizontalPager(
            pageCount = questionCount,
            modifier = pagerModifier,
            state = pager,
            verticalAlignment = yc.s0_2.k
        ) { page ->
            QuestionsPage(page, fragment, navigator, onSkip)
        }

        val footerModifier = Modifier.constrainAs(footerRef, RatingConstraints.footer)
        val model = fragment.viewModel
        // Emits whether the question on the current page still lacks an answer
        val answerMissing: Flow<Boolean> = when (model.questions.value[pager.currentPage].ordinal) {
            0 -> combine(model.firstAnswer, model.firstAnswerDetail, AnswersCombiner(1, null))
            1 -> flowOf(model.secondAnswer.value == null)
            2 -> flowOf(model.thirdAnswer.value == null)
            3 -> flowOf(model.fourthAnswer.value == null)
            4 -> e0.k_2(model.fifthAnswers, 6)
            5 -> flowOf(model.sixthAnswer.value == null)
            6 -> flowOf(model.seventhAnswer.value == null)
            7 -> flowOf(model.eighthAnswer.value == null)
            8 -> flowOf(model.ninthAnswer.value == null)
            9 -> flowOf(model.tenthAnswer.value == null)
            else -> throw NoWhenBranchMatchedException()
        }
        // Starts as true, so the footer treats the answer as missing until the flow first emits.
        val isAnswerMissing = answerMissing.collectAsState(true).value
        // With 10 questions, page 9 gives 9 + 1 == 10, so only that page counts as last.
        val isLast = (pager.currentPage + 1) == questionCount

        val onNextClick = remember(onSkip) { { onSkip() } }

        val questionTypes = fragment.viewModel.questions.value
        // Wraps a single comparison against the current page's question type in a flow, with false
        // as the initial value.
        val isHowMuchSpent = flowOf(questionTypes[pager.currentPage] == QuestionType.HOW_MUCH_SPENT)
            .collectAsState(false).value
        FooterContent(
            footerModifier,
            isAnswerMissing,
            isLast,
            onNextClick,
            isHowMuchSpent
        )
    }
}
