/*
 * Renders the rating questions as Compose pages and, on submit, hands the answers back in three
 * ways: as the activity result, as a rating sent through the order repository, and as analytics
 * events. All answers live in the activity-scoped view model, so each page callback writes its
 * answer into a view model flow and submitRating only reads those flows back. Submitting runs from
 * the view's onFreshnessReason callback, which passes whether the freshness explainer may follow.
 */
package com.app.tgtg.activities.rating.questions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ap.HowMuchSpentQuestion
import com.app.tgtg.R
import com.app.tgtg.activities.rating.RatingViewModel
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import app.rating.RatingSource
import app.rating.compose.RatingIcons
import app.animation.QuestionType
import androidx.core.view.WindowCompat.setDecorFitsSystemWindows
import ld.ReasonOption
import ld.ReasonOptions
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import qe.CustomOptionsQuestion
import qe.ExperienceQuestion
import vg.StarRatingQuestion
import app.order4.ToggleQuestion

class RatingQuestionsFragment : Fragment() {

    /**
     * Activity-scoped, so every fragment in the rating activity shares the same answers.
     */
    private val viewModel: RatingViewModel by activityViewModels()

    /** The activity's rating view model, as the question callbacks (app.rating.compose) read it. */
    fun viewModel(): RatingViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Lets the content draw behind the system bars, matching the transparent status bar the
        // activity sets.
        setDecorFitsSystemWindows(requireActivity().window, false)

        val view = ComposeView(requireContext())
        // With no order in saved state, no content is set and the fragment shows an empty view.
        viewModel.order?.let { order ->
            view.setContent {
                TGTGTheme {
                    RatingQuestionsView(
                        viewModel,
                        order,
                        onFreshnessReason = { showFreshness ->
                            submitRating(navToFreshness = showFreshness)
                        }
                    )
                }
            }
        }

        return view
    }

    /**
     * Reads every answer at call time, so it must run after the last page is answered; calling it
     * twice sends the rating and both events twice.
     */
    fun submitRating(navToFreshness: Boolean = false) {
        val resultData = Intent().apply {
            // FOOD_NOT_FRESH is only added when freshness navigation is asked for, and is true
            // only if the content reason was CONTENT_NOT_FRESH and the order allows the
            // best-before explainer.
            if (navToFreshness) {
                putExtra(
                    "FOOD_NOT_FRESH",
                    viewModel.contentReason.value == ReasonOption.CONTENT_NOT_FRESH
                            && viewModel.order?.canShowBestBeforeExplainer == true
                )
            }
            // ORDER_RATING and orderId are always added; orderId is null when there is no order.
            putExtra("ORDER_RATING", viewModel.overallRating.value)
            putExtra("orderId", viewModel.order?.orderId)
        }
        // setResult only records the result; the caller receives it when the activity finishes.
        requireActivity().setResult(128, resultData)

        // Nothing is sent to the repository without an order. Unanswered content and service
        // ratings fall back to the overall one: overall 2 with no content rating sends content 2.
        viewModel.order?.let { order ->
            viewModel.orderRepository.submitWouldBuyAgain(
                orderId = order.orderId,
                orderRating = OrderRatingItem(
                    overallRating = Rating(rating = viewModel.overallRating.value),
                    contentRating = Rating(
                        rating = viewModel.contentRating.value ?: viewModel.overallRating.value,
                        tags = viewModel.contentReason.value?.let { listOf(it.id) }
                    ),
                    serviceRating = Rating(
                        rating = viewModel.serviceRating.value ?: viewModel.overallRating.value,
                        tags = viewModel.serviceReason.value?.let { listOf(it.id) }
                    ),
                    positiveFeedbackTags = viewModel.pageIndexState.value.map { it.id },
                    contentReview = viewModel.contentDescription.value,
                    alreadyShoppedHere = if (viewModel.isReturningCustomer) {
                        // Returning customers never see SHOPPED_BEFORE, since the question list
                        // swaps it for RETURNING_USER, so they are reported as having shopped
                        // here.
                        true
                    } else {
                        // Null, meaning unanswered, is sent as false.
                        viewModel.shoppedHereBefore.value == true
                    },
                    boughtAnythingElse = viewModel.boughtAnythingElse.value,
                    howMuchSpent = viewModel.howMuchSpent.value.replace(",", "."),
                    wentForSurpriseBag = viewModel.wentForSurpriseBag.value
                ),
                wouldBuyAgain = viewModel.wouldBuyAgain.value
            )
        }
        // The same params go to both events below. Answers still null are left out rather than
        // sent as null, while CONTENT_DESCRIBED is always present as a boolean.
        val trackingParams = mutableMapOf<AnalyticsParam, Any?>(
            AnalyticsParam.OVERALL to viewModel.overallRating.value,
            AnalyticsParam.CONTENT to (viewModel.contentRating.value ?: viewModel.overallRating.value),
            AnalyticsParam.SERVICE to (viewModel.serviceRating.value ?: viewModel.overallRating.value),
            AnalyticsParam.SOURCE to (viewModel.savedStateHandle.get<RatingSource>("source") ?: RatingSource.ORDER).trackingValue,
            AnalyticsParam.POSITIVE_FEEDBACK to viewModel.pageIndexState.value.map { it.id }
        ).apply {
            // Only include custom options if there is a non-null value
            viewModel.contentReason.value?.let {
                put(AnalyticsParam.CONTENT_REASON, it.id)
            }
            viewModel.serviceReason.value?.let {
                put(AnalyticsParam.SERVICE_REASON, it.id)
            }
            // Only whether a description was written is tracked, not its text.
            put(AnalyticsParam.CONTENT_DESCRIBED, viewModel.contentDescription.value.isNotEmpty())
            viewModel.order?.let {
                put(AnalyticsParam.ORDER_ID, it.orderId)
            }
            viewModel.boughtAnythingElse.value?.let {
                put(AnalyticsParam.BOUGHT_ANYTHING_ELSE, it)
            }
            viewModel.shoppedHereBefore.value?.let {
                put(AnalyticsParam.SHOPPED_HERE_BEFORE, it)
            }
            viewModel.wouldBuyAgain.value?.let {
                put(AnalyticsParam.WOULD_BUY_AGAIN, it)
            }
            viewModel.wentForSurpriseBag.value?.let {
                put(AnalyticsParam.WENT_FOR_SURPRISE_BAG, it)
            }
            // Comma decimals are normalised before parsing, so "3,50" is tracked as 3.5; the
            // repository receives the same normalised text as a string.
            if (viewModel.howMuchSpent.value.isNotEmpty()) {
                put(
                    AnalyticsParam.HOW_MUCH_SPENT,
                    viewModel.howMuchSpent.value.replace(",", ".").toFloat()
                )
            }
        }
        viewModel.eventTrackingManager.trackEvent(AnalyticsEvent.CORE_PURCHASE_RATED, trackingParams)
        viewModel.eventTrackingManager.trackEvent(AnalyticsEvent.BRAZE_CORE_PURCHASE_RATED, trackingParams)
    }

    /**
     * page must be a valid index into the current question list, which is read with collectAsState
     * so the page recomposes when the list changes as the overall rating crosses 3; an index past
     * its end throws IndexOutOfBoundsException.
     */
    @Composable
    fun renderQuestion(page: Int, modifier: Modifier, onNext: () -> Unit) {
        when (viewModel.questions.collectAsState().value[page]) {
            // Each yes/no page stores the value its ToggleQuestion passes, from either button,
            // then advances with onNext.
            QuestionType.SHOPPED_BEFORE -> {
                ToggleQuestion(
                    question = stringResource(R.string.order_rating_shopped_before),
                    answer = viewModel.shoppedHereBefore.collectAsState().value,
                    onYes = {
                        viewModel.shoppedHereBeforeSource.value = it
                        onNext()
                    },
                    onSkip = {
                        viewModel.shoppedHereBeforeSource.value = it
                        onNext()
                    }
                )
            }

            // This page stores its answer in wentForSurpriseBag, not in a flow of its own.
            QuestionType.RETURNING_USER -> {
                ToggleQuestion(
                    question = stringResource(R.string.order_rating_return_for_surprise_bag),
                    answer = viewModel.wentForSurpriseBag.collectAsState().value,
                    onYes = {
                        viewModel.wentForSurpriseBagSource.value = it
                        onNext()
                    },
                    onSkip = {
                        viewModel.wentForSurpriseBagSource.value = it
                        onNext()
                    }
                )
            }

            QuestionType.BOUGHT_ANYTHING_ELSE -> {
                ToggleQuestion(
                    question = stringResource(R.string.order_rating_bought_anything_else),
                    answer = viewModel.boughtAnythingElse.collectAsState().value,
                    onYes = {
                        viewModel.boughtAnythingElseSource.value = it
                        onNext()
                    },
                    onSkip = {
                        viewModel.boughtAnythingElseSource.value = it
                        onNext()
                    }
                )
            }

            // Unlike the toggle pages, typing an amount only stores the text and never calls
            // onNext, so moving past this page is left to the caller.
            QuestionType.HOW_MUCH_SPENT -> {
                HowMuchSpentQuestion(
                    answer = viewModel.howMuchSpent.collectAsState().value,
                    currencySymbol = viewModel.currencySymbol,
                    modifier = modifier,
                    onNext = { viewModel.howMuchSpentSource.tryEmit(it) }
                )
            }


            QuestionType.BUY_AGAIN -> {
                ToggleQuestion(
                    question = stringResource(R.string.order_rating_would_buy_again),
                    answer = viewModel.wouldBuyAgain.collectAsState().value,
                    onYes = {
                        viewModel.wouldBuyAgainSource.value = it
                        onNext()
                    },
                    onSkip = {
                        viewModel.wouldBuyAgainSource.value = it
                        onNext()
                    }
                )
            }

            // The star and reason pages advance as soon as a choice is made.
            QuestionType.BAG_CONTENT -> {
                StarRatingQuestion(
                    icon = RatingIcons.Contents,
                    rating = viewModel.contentRating.collectAsState().value,
                    onRating = {
                        viewModel.contentRatingSource.value = it
                        onNext()
                    }
                )
            }

            QuestionType.WHAT_WRONG_BAG -> {
                CustomOptionsQuestion(
                    question = stringResource(R.string.order_rating_what_was_wrong_contents),
                    options = ReasonOptions.contents,
                    selected = viewModel.contentReason.collectAsState().value,
                    onSelected = {
                        viewModel.contentReasonSource.value = it
                        onNext()
                    }
                )
            }

            QuestionType.COLLECTION -> {
                StarRatingQuestion(
                    icon = RatingIcons.Service,
                    rating = viewModel.serviceRating.collectAsState().value,
                    onRating = {
                        viewModel.serviceRatingSource.value = it
                        onNext()
                    }
                )
            }

            // Reason pages hold a single selection each; a new choice replaces the previous one,
            // and the chosen id is sent as the only tag.
            QuestionType.WHAT_WRONG_COLLECTION -> {
                CustomOptionsQuestion(
                    question = stringResource(R.string.order_rating_what_was_wrong),
                    options = ReasonOptions.service,
                    selected = viewModel.serviceReason.collectAsState().value,
                    onSelected = {
                        viewModel.serviceReasonSource.value = it
                        onNext()
                    }
                )
            }

            // Selecting reasons or editing the description only updates state and does not
            // advance; tryEmit on a state flow always succeeds, replacing the value.
            QuestionType.EXPERIENCE -> {
                ExperienceQuestion(
                    selectedReasons = viewModel.pageIndexState.collectAsState().value,
                    description = viewModel.contentDescription.collectAsState().value,
                    onSelectReason = {
                        viewModel.pageIndex.tryEmit(it)
                    },
                    onDescriptionUpdated = { viewModel.contentDescriptionSource.tryEmit(it) }
                )
            }

            else -> {
            }
        }
    }

}

/** A rating as this page names its parts: the score ([Rating.score]) and the chosen reasons' ids ([Rating.reasons]). */
private fun Rating(rating: Int, tags: List<String>? = null) = Rating(rating, tags)
