/*
 * Packs many unrelated two-argument callbacks into one class, chosen by kind, with target holding
 * the one captured object each callback needs. invoke dispatches on kind: kinds 0, 1, 4, 5 and 7
 * are layout, saving, snapshot, modifier and text-input helpers, kinds 2, 3, 6 and 8 through 16
 * forward to renderContent as composable bodies taking a Composer and a changed bitmask, and any
 * other kind schedules a background task. renderContent switches on kind again to draw one screen,
 * mostly from view models of the captured fragment or activity. Each kind must be paired with a
 * target of the type its branch casts to, or the cast fails.
 */
package app.ui.lambda

import actions.PagerAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.textInputServiceFactory
import androidx.compose.ui.text.input.AndroidTextInputServicePlugin
import androidx.compose.ui.text.input.PlatformTextInput
import androidx.compose.ui.text.input.PlatformTextInputPlugin
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import app.demographics2.DemographicsQuestionsContent
import app.demographics2.ScreenViewedTask
import app.demographics2.SemanticsLambda
import app.seltaria.SeltaRiaItemContent
import app.mepage.MePageCallback
import app.mepage.MePageFragment
import app.order4.AppHelpers
import app.ui.callbacks.LoyaltyCardRunnable
import app.ui.coroutines.CoroutineScopeFactory
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.demographics.thanks.DemographicsThanksFragment
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.helpdesk.ui.answer.AnswerFragment
import com.app.tgtg.activities.helpdesk.ui.question.QuestionFragment
import com.app.tgtg.activities.helpdesk.ui.topic.TopicFragment
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import composition.ComposableLambdas
import constraint.ConstraintHelpers
import effects.EffectHelpers
import helpers.ComposeHelpers
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import lambdas.ModifierFactory
import lambdas.NotifyAction
import material.MaterialThemes
import pager.PageScroller
import pager.PagerStates
import screens.QuestionScreens
import shapes.ShapeDefaults
import support.ModifierSupport
import tasks.TaskExecutors
import theme.Palette

/**
 * kind is fixed at construction and target must be the type that kind's branch casts it to; invoke
 * and renderContent switch on the same kind.
 */
class ScreenFunction(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The body is skipped, keeping the previous output, only when the changed bits masked with 0xb
     * equal 2 and the composer allows skipping; this is the usual Compose test for inputs reported
     * as unchanged.
     */
    fun renderContent(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            2 -> {
                (target as Function3<Modifier, Composer, Int, Unit>).invoke(Modifier, composer, 54)
            }
            3 -> {
                LambdaSupport.checkCaptured(target)
                throw NullPointerException()
            }
            6 -> {
                (target as AbstractComposeView).Content(composer, 8)
            }
            // Builds the demographics question pager: a remembered pager state, a
            // composition-bound coroutine scope, two remembered boolean flags, a screen-view
            // effect, and a ConstraintLayout whose content receives all of them.
            8 -> {
                val pagerState = PagerStates.rememberPagerState(composer)
                composer.startReplaceableGroup(773894976)
                // Each rememberedValue check creates its object once and returns the same instance
                // on recomposition; the groups and their keys must stay in the same order on every
                // pass or remembered slots are matched to the wrong values.
                composer.startReplaceableGroup(-492369756)
                var scopeHolder = composer.rememberedValue()
                val empty = Composer.Empty
                if (scopeHolder == empty) {
                    scopeHolder = CompositionScopedCoroutineScopeCanceller(
                        EffectHelpers.createCompositionScope(EmptyCoroutineContext, composer),
                    )
                    composer.updateRememberedValue(scopeHolder)
                }
                composer.endReplaceableGroup()
                val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                composer.endReplaceableGroup()
                val fragment = target as DemographicsQuestionsFragment
                // size counts all screens and currentPage indexes that same list, so the pager
                // must never report a page outside it.
                val size = fragment.viewModel.screens.size
                val screens = fragment.viewModel.screens[pagerState.currentPage] as DemographicsScreens
                composer.startReplaceableGroup(-492369756)
                var firstValue = composer.rememberedValue()
                if (firstValue == empty) {
                    // The two flags live in remembered state so they survive recomposition and are
                    // shared by PagerAction and the content lambda.
                    firstValue = mutableStateOf(false)
                    composer.updateRememberedValue(firstValue)
                }
                composer.endReplaceableGroup()
                val firstState = firstValue as MutableState<Boolean>
                composer.startReplaceableGroup(-492369756)
                var secondValue = composer.rememberedValue()
                if (secondValue == empty) {
                    secondValue = mutableStateOf(false)
                    composer.updateRememberedValue(secondValue)
                }
                composer.endReplaceableGroup()
                val secondState = secondValue as MutableState<Boolean>
                // PagerAction and PageScroller capture the same pager state and coroutine scope,
                // so both drive the one pager.
                val pagerAction = PagerAction(coroutineScope, pagerState, firstState, secondState, fragment, 1)
                val pageScroller = PageScroller(pagerState, coroutineScope)
                // The settled page is read instead of currentPage, so the value handed to the
                // effect changes only once scrolling has come to rest.
                EffectHelpers.launchedEffect(
                    (pagerState.settledPageState.value as Number).toInt(),
                    ScreenViewedTask(fragment, screens, null),
                    composer,
                )
                val background = LayoutModifiers.insetsPadding(
                    LayoutModifiers.fillMaxSize(
                        ModifierSupport.background(Modifier, Palette.background, ShapeDefaults.rectangle),
                    ),
                )
                val composedModifier = ComposeHelpers.composed(background, NoInspectorInfo, ModifierFactory(19))
                composer.startReplaceableGroup(-270267587)
                // Measurer, ConstraintLayoutScope and a remeasure flag are the remembered pieces
                // the constraint measure policy needs, so constraint state persists across
                // recompositions.
                composer.startReplaceableGroup(-3687241)
                var measurerValue = composer.rememberedValue()
                if (measurerValue == empty) {
                    measurerValue = Measurer()
                    composer.updateRememberedValue(measurerValue)
                }
                composer.endReplaceableGroup()
                val measurer = measurerValue as Measurer
                composer.startReplaceableGroup(-3687241)
                var scopeValue = composer.rememberedValue()
                if (scopeValue == empty) {
                    scopeValue = ConstraintLayoutScope()
                    composer.updateRememberedValue(scopeValue)
                }
                composer.endReplaceableGroup()
                val layoutScope = scopeValue as ConstraintLayoutScope
                composer.startReplaceableGroup(-3687241)
                var remeasureValue = composer.rememberedValue()
                if (remeasureValue == empty) {
                    remeasureValue = mutableStateOf(false)
                    composer.updateRememberedValue(remeasureValue)
                }
                composer.endReplaceableGroup()
                // The returned pair holds the measure policy for MultiMeasureLayout and a
                // no-argument function that is passed into DemographicsQuestionsContent.
                val pair = ConstraintHelpers.measurePolicy(
                    layoutScope,
                    remeasureValue as MutableState<Boolean>,
                    measurer,
                    composer,
                )
                val measurePolicy = pair.first as MeasurePolicy
                val onHelpersChanged = pair.second as Function0<*>
                MultiMeasureLayout(
                    ModifierSupport.semantics(composedModifier, false, SemanticsLambda(measurer, 0)),
                    ComposableLambdas.create(
                        composer,
                        -819894182,
                        DemographicsQuestionsContent(
                            layoutScope,
                            onHelpersChanged,
                            pagerState,
                            fragment,
                            screens,
                            pageScroller,
                            secondState,
                            size,
                            firstState,
                            pagerAction,
                        ),
                    ),
                    measurePolicy,
                    composer,
                    48,
                    0,
                )
                // Closes the group opened with key -270267587; the group opened with 773894976 was
                // already closed after the scope lookup, so start and end calls stay balanced.
                composer.endReplaceableGroup()
            }
            9 -> {
                DemographicsThanksFragment.ThanksContent(target as DemographicsThanksFragment, composer, 8)
            }
            10 -> {
                val activity = target as SeltaRiaItemActivity
                // The casts allow null, so SeltaRiaItemContent receives and must handle absent
                // values for loading, item and updating.
                val isLoading = ComposeHelpers.observeAsState(activity.viewModel.isLoading, composer).value as Boolean?
                val item = ComposeHelpers.observeAsState(activity.viewModel.item, composer).value as SeltaRiaItem?
                val isUpdating = ComposeHelpers.observeAsState(activity.viewModel.isUpdating, composer).value as Boolean?
                MaterialThemes.theme(
                    null,
                    null,
                    null,
                    ComposableLambdas.create(
                        composer,
                        1613371607,
                        SeltaRiaItemContent(isUpdating, activity, isLoading, item),
                    ),
                    composer,
                    3072,
                    7,
                )
            }
            // Kinds 11 to 13 each pass the fragment's helpdeskViewModel to a different helpdesk
            // screen.
            11 -> {
                val fragment = target as AnswerFragment
                CoroutineScopeFactory.answerScreen(fragment.helpdeskViewModel, composer, 8)
            }
            12 -> {
                val fragment = target as QuestionFragment
                QuestionScreens.questionScreen(fragment.helpdeskViewModel, composer, 8)
            }
            13 -> {
                val fragment = target as TopicFragment
                AppHelpers.topicScreen(fragment.helpdeskViewModel, composer, 8)
            }
            14 -> {
                CoroutineScopeFactory.actionScreen(
                    LayoutModifiers.navigationPadding(LayoutModifiers.fillMaxSize(Modifier)),
                    MePageCallback(target as MePageFragment, 1),
                    composer,
                    6,
                    0,
                )
            }
            15 -> {
                SurpriseBagOrderActivity.OrderContent(target as SurpriseBagOrderActivity, composer, 8)
            }
            else -> {
                RatingThanksFragment.renderThanksContent(target as RatingThanksFragment, composer, 0)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Places zero-sized content inside size with the captured alignment; for example
            // Alignment.Center in a 100 by 50 area returns an offset of (50, 25).
            0 -> {
                val size = p1 as IntSize
                val layoutDirection = p2 as LayoutDirection
                val offset = (target as Alignment).align(IntSize.Zero, size, layoutDirection)
                offset
            }
            // Checks both argument types and the captured value, then returns null, which a
            // Compose saver treats as nothing to save.
            1 -> {
                p1 as SaverScope
                (p2 as Number).toLong()
                LambdaSupport.checkCaptured(target)
                null
            }
            2, 3, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            // Acts as a snapshot apply observer: each applied set is merged into the observer's
            // atomic pendingChanges, then a NotifyAction is posted through onChangedExecutor if
            // drainChanges returns true.
            4 -> {
                val applied = p1 as Set<Any?>
                p2 as Snapshot
                val observer = target as SnapshotStateObserver
                var updated: Boolean
                do {
                    val pendingChanges = observer.pendingChanges
                    val old = pendingChanges.get()
                    updated = true
                    // Merge rule: empty stores the set itself, one stored set becomes a two-item
                    // list, and a list gets the new set appended; applying {a}, {b}, {c} leaves
                    // {a}, then [{a}, {b}], then [{a}, {b}, {c}].
                    val changes: Collection<Any?> = if (old == null) {
                        applied
                    } else if (old is Set<*>) {
                        listOf(old, applied)
                    } else {
                        if (old !is List<*>) {
                            composeRuntimeError("Unexpected notification")
                        }
                        (old as Collection<Any?>) + listOf(applied)
                    }
                    // retry from the start when another thread replaced the pending changes
                    while (!pendingChanges.compareAndSet(old, changes)) {
                        // compareAndSet can fail while the value is still old, so only a real
                        // change of value restarts the merge; otherwise the swap is simply
                        // retried.
                        if (pendingChanges.get() !== old) {
                            updated = false
                            break
                        }
                    }
                } while (!updated)
                if (observer.drainChanges()) {
                    val notify = NotifyAction(9, observer)
                    observer.onChangedExecutor.invoke(notify)
                }
                Unit
            }
            // Fold step over modifier elements: a ComposedModifier is replaced by its factory's
            // result for the captured composer, passed through ComposeHelpers.materialize, and
            // every element is appended to acc in order.
            5 -> {
                val acc = p1 as Modifier
                var element: Modifier = p2 as Modifier.Element
                if (element is ComposedModifier) {
                    val factory = element.factory as Function3<Modifier, Composer, Int, Modifier>
                    val composer = target as Composer
                    element = ComposeHelpers.materialize(composer, factory.invoke(Modifier, composer, 0))
                }
                acc.then(element)
            }
            // Builds the Android text input service for the captured view and the given platform
            // input, and returns both wrapped in the plugin adapter; p1 is only type-checked.
            7 -> {
                p1 as PlatformTextInputPlugin<*>
                val platformTextInput = p2 as PlatformTextInput
                val view = target as AndroidComposeView
                val platformService = TextInputServiceAndroid(view, platformTextInput)
                val textInputService = textInputServiceFactory.invoke(platformService)
                AndroidTextInputServicePlugin.Adapter(textInputService, platformService)
            }
            else -> {
                // p2 may be null and is handed as-is to LoyaltyCardRunnable together with the
                // captured list; p1 is ignored.
                val num = p2 as Int?
                val list = target as List<*>
                val task = LoyaltyCardRunnable(num, 15, list)
                try {
                    // The task is handed to a background executor, so this callback returns Unit
                    // without waiting for it.
                    TaskExecutors.background().execute(task)
                } catch (e: Exception) {
                    // scheduling failures are ignored
                }
                Unit
            }
        }
    }
}
