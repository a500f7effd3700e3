/*
 * Holds the state of one order's rating flow, shared by the screens of the rating activity. The
 * order and initial overall rating come from saved-state arguments, and the order history decides
 * whether the customer is returning. The question pages are rebuilt from the overall rating
 * whenever it changes, and each answer sits in its own flow, null or empty until given, which the
 * questions screen reads on submit.
 */
package com.app.tgtg.activities.rating

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ap.isEqualTo
import com.app.tgtg.model.remote.Order
import dagger.hilt.android.lifecycle.HiltViewModel
import app.animation.QuestionType
import java.util.Currency
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ld.ReasonOption
import analytics.EventTrackingManager
import config.ExperimentKey
import config.ExperimentManager
import app.order3.OrderRepository

@HiltViewModel
class RatingViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    val order: Order?
        get() = savedStateHandle.get<Order>("order")

    /**
     * Computed once at construction: true when an earlier order, other than this one, came from
     * the same store; false when there is no order history.
     */
    val isReturningCustomer = orderRepository.briefOrders?.any {
        it.briefStoreInfo?.storeId == order?.storeId &&
                it.orderId != order?.orderId
    } ?: false
    /**
     * Empty when the order, its price or its currency code is missing.
     */
    val currencySymbol = order?.totalPrice?.currency?.let { Currency.getInstance(it) }?.symbol ?: ""
    /**
     * Defaults to 0 when no rating was passed, which gives the low-rating question pages.
     */
    val overallRatingSource = MutableStateFlow(savedStateHandle.get<Int>("rating") ?: 0)

    /** [overallRatingSource] under the name the questions' rating change reads it by. */
    val ratingState: MutableStateFlow<Int> get() = overallRatingSource
    val overallRating = overallRatingSource.asStateFlow()

    /**
     * Returning customers get RETURNING_USER instead of SHOPPED_BEFORE, and HOW_MUCH_SPENT is
     * dropped for orders excluded from expense rating. Must stay declared above questions, whose
     * initial value calls buildQuestions during construction.
     */
    val questionTypes = listOfNotNull(
        if (isReturningCustomer)
            QuestionType.RETURNING_USER
        else
            QuestionType.SHOPPED_BEFORE,
        QuestionType.BOUGHT_ANYTHING_ELSE,
        if (order?.isExcludedFromExpenseRating == true)
            null
        else
            QuestionType.HOW_MUCH_SPENT,
        QuestionType.BUY_AGAIN
    )
    /**
     * Eager, so questions.value stays current even before any collector subscribes.
     */
    val questions = overallRatingSource
        .map { rating -> buildQuestions(rating) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = buildQuestions(overallRating.value)
        )

    val mutableEvents = MutableSharedFlow<Any>()
    val events = mutableEvents.asSharedFlow()
    /**
     * Only the BOUGHT_ANYTHING_ELSE page depends on an answer and is enabled once that answer is
     * true; any other page, or an index past the list end, counts as enabled.
     */
    fun isQuestionEnabled(page: Int) = questions.value.getOrNull(page).run {
        when (this) {
            QuestionType.BOUGHT_ANYTHING_ELSE -> boughtAnythingElse.value == true
            else -> true
        }
    }

    /**
     * Example: rating 4, not returning, not excluded, no experiment variant gives EXPERIENCE,
     * SHOPPED_BEFORE, BOUGHT_ANYTHING_ELSE, HOW_MUCH_SPENT, BUY_AGAIN; rating 2 under
     * footfall_last puts those four footfall questions ahead of BAG_CONTENT, WHAT_WRONG_BAG,
     * COLLECTION, WHAT_WRONG_COLLECTION.
     */
    fun buildQuestions(rating: Int): List<QuestionType> {
        // Ratings above 3 open with the experience question, lower ones with the content and collection questions
        val pagerQuestions = if (rating > 3) {
            listOf(QuestionType.EXPERIENCE)
        } else {
            listOf(
                QuestionType.BAG_CONTENT,
                QuestionType.WHAT_WRONG_BAG,
                QuestionType.COLLECTION,
                QuestionType.WHAT_WRONG_COLLECTION
            )
        }
        val showFootfallLast = experimentManager.getVariant(
            ExperimentKey.APP_CC_QUANTIFY_FOOTFALL
        )?.isEqualTo("footfall_last") == true
        return if (showFootfallLast)
            questionTypes + pagerQuestions
        else
            pagerQuestions + questionTypes
    }

    /**
     * The reasons picked on the EXPERIENCE page, sent as positive feedback tags.
     */
    val pageIndex = MutableStateFlow(listOf<ReasonOption>())
    val pageIndexState = pageIndex.asStateFlow()

    /**
     * Null means unanswered; on submit, missing content and service ratings fall back to the
     * overall rating.
     */
    val contentRatingSource = MutableStateFlow<Int?>(null)
    val contentRating = contentRatingSource.asStateFlow()

    val serviceRatingSource = MutableStateFlow<Int?>(null)
    val serviceRating = serviceRatingSource.asStateFlow()

    val contentReasonSource = MutableStateFlow<ReasonOption?>(null)
    val contentReason = contentReasonSource.asStateFlow()

    val serviceReasonSource = MutableStateFlow<ReasonOption?>(null)
    val serviceReason = serviceReasonSource.asStateFlow()

    val contentDescriptionSource = MutableStateFlow("")
    val contentDescription = contentDescriptionSource.asStateFlow()

    val shoppedHereBeforeSource = MutableStateFlow<Boolean?>(null)
    val shoppedHereBefore = shoppedHereBeforeSource.asStateFlow()

    val wentForSurpriseBagSource = MutableStateFlow<Boolean?>(null)
    val wentForSurpriseBag = wentForSurpriseBagSource.asStateFlow()

    val boughtAnythingElseSource = MutableStateFlow<Boolean?>(null)
    val boughtAnythingElse = boughtAnythingElseSource.asStateFlow()

    val wouldBuyAgainSource = MutableStateFlow<Boolean?>(null)
    val wouldBuyAgain = wouldBuyAgainSource.asStateFlow()

    val howMuchSpentSource = MutableStateFlow("")
    val howMuchSpent = howMuchSpentSource.asStateFlow()
}
