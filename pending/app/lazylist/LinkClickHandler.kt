/*
 * Runs one of six deferred actions on four captured values, with variant choosing the action. The
 * actions are: building the lazy list's item provider, running with the composer's change list and
 * reader swapped, updating a subcomposition, starting a document download, reporting a rating
 * answer, or clearing an error and stepping back a rating question. Each branch casts receiver,
 * argument, value and extra to the types it needs, and returns Unit unless it builds an object.
 * The captured values are fixed at construction, so every call repeats the same action on the same
 * inputs.
 */
package app.lazylist

import android.content.IntentFilter
import app.collections.FlowsHelper
import app.collections.NoItems
import app.core.CoroutineDispatchers
import app.core.JobScope
import app.documents.DocumentCallback
import app.documents.DocumentDownloadTask
import app.documents.DocumentSource
import app.errors.ErrorHolder
import app.helpers.ErrorHolderUtils
import app.launch.DownloadHolder
import app.launch.Launcher
import app.order2.OrderOverviewView
import app.orders.DownloadCompleteReceiver
import app.orders.DownloadDocumentCoroutine
import app.rating.compose.PreviousQuestionAction
import app.spacing.ValueChecks
import app.steps.PaymentStep
import compose.runtime.ArrowState
import app.ui4.SlotCursor
import compose.runtime.StateHolder
import app.ui4.UiComposerImpl
import app.unit.ComposableState
import app.window.SubcomposeHolder
import app.window.SubcomposeState
import app.work.DocumentRunnable
import charity.DocumentType
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.google.android.gms.internal.measurement.PanicBannerBinding
import java.io.File

/**
 * The variant selects the action, and the four captured values are cast to the types that action
 * expects.
 */
internal class LinkClickHandler(val receiver: Any?, val argument: Any?, val value: Any?, val extra: Any?, val variant: Int) :
    () -> Any {
    override fun invoke(): Any {
        when(variant) {
            0 -> {
                // The builder is filled by calling the content function held in the first state
                // holder, so the intervals reflect that state's value at call time.
                val builder = LazyItemsBuilder()
                (((receiver as StateHolder<*>).value) as Function1<LazyItemsBuilder, Unit>)(builder)
                // The item range comes from the second state holder and is read right after the
                // content is built.
                return LazyItemsImpl(builder.intervals, (argument as StateHolder<*>).value as IntRange, NoItems.instance, value as ItemScope, extra as ListState)
            }
            1 -> {
                val composer = receiver as UiComposerImpl
                val content = argument as List<*>
                val cursor = value as SlotCursor
                ValueChecks.verify(extra)
                // Each swapped composer field is saved first and restored in a finally block,
                // inner fields before the change list. This leaves the composer as it was even
                // though the branch throws.
                val previousChanges = composer.changeList
                try {
                    composer.changeList = content
                    val previousCursor = composer.groupReader
                    val previousIndexes = composer.nodeIndexes
                    // nodeIndexes stays null for as long as the cursor is swapped in, and is
                    // restored together with the reader.
                    composer.nodeIndexes = null
                    try {
                        composer.groupReader = cursor
                        // the content call is always null here
                        throw NullPointerException()
                    } finally {
                        composer.groupReader = previousCursor
                        composer.nodeIndexes = previousIndexes
                    }
                } finally {
                    composer.changeList = previousChanges
                }
            }
            2 -> {
                (receiver as SubcomposeHolder).update(argument as () -> Unit, value as SubcomposeState, extra as ComposableState)

                return Unit
            }
            3 -> {
                // The holder is wrapped as a one-element list for the download task.
                val helper = FlowsHelper.singletonList(receiver as DownloadHolder)
                val task = DocumentDownloadTask(argument as DocumentSource, value as String, 2, helper)
                // run() is called directly rather than handed to an executor, so the task starts
                // on the calling thread.
                DocumentRunnable(task, extra as DocumentCallback).run()
                return Unit
            }
            4 -> {
                val mutableState = value as ArrowState
                // "skip" is reported only when both fields are empty. Text in either field reports
                // "answer".
                if(!(mutableState.value as String).isNotEmpty() && !((extra as ArrowState).value as String).isNotEmpty()) (receiver as Function1<Any, Unit>)("skip")
                else (receiver as Function1<Any, Unit>)("answer")
                val whoopsFalseState = argument as Function2<String?, String?, Unit>
                val oldString = mutableState.value as String
                val stateString = (if(oldString.isNotEmpty()) oldString else null)
                val oldString2 = (extra as ArrowState).value as String
                // Empty strings become null. For example, "" and "x" pass null and "x" to the
                // callback.
                val stateString2 = (if(oldString2.isNotEmpty()) oldString2 else null)

                whoopsFalseState(stateString, stateString2)
                return Unit
            }
            else -> {
                val item = receiver as ErrorHolder
                // The error is cleared before stepping back to the previous question.
                ErrorHolderUtils.clear(item)
                val scope = argument as JobScope
                val rating = value as RatingQuestionsFragment
                val step = extra as PaymentStep

                Launcher.start(scope, null, null, PreviousQuestionAction(rating, step, null), 3)
                return Unit
            }
        }
    }
}
