/*
 * Drives HelpCenterActivity under Robolectric by reading and clicking Compose semantics nodes.
 * nodes() gathers the merged nodes of every Compose host under the decor view. texts() lists their
 * texts, tap() clicks the first node whose text matches exactly, and title() reads the toolbar.
 * Each helper idles the main looper first, so pending composition and navigation have finished.
 * One test walks from a topic to an answer and back; the other opens an order topic and checks the
 * support form it starts.
 */
package com.app.tgtg.activities.helpdesk

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.helpdesk.HelpDeskConstant
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskTopic
import app.order.ContactMethod
import app.order.SupportParams
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.payment.Price
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.R
import com.app.tgtg.releaseComposeDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The help centre goes from its topics to a topic's questions and on to an answer; back returns to the questions. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterTest {
    @Before
    fun releaseCompose() = releaseComposeDispatcher()

    /**
     * Merged semantics puts a clickable row's text and its OnClick on the same node, which tap
     * relies on.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun Activity.texts(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return nodes(window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
    }

    private fun Activity.tap(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // The node's joined text must equal the argument exactly. first throws
        // NoSuchElementException when no node matches.
        val node = nodes(window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == text }
        // The indexing throws if the matched node has no OnClick action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling again after the click lets the navigation and recomposition it caused land before
        // the next read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.title() = findViewById<TextView>(R.id.tvToolbarTitle).text.toString()

    @Test
    fun aTopicLeadsToItsQuestionsAndAQuestionToItsAnswer() {
        val activity = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        assertEquals("Help centre", activity.title())
        assertTrue(activity.texts().contains("Frequently asked questions"))

        activity.tap("Frequently asked questions")
        assertEquals("Frequently asked questions", activity.title())
        assertTrue(activity.texts().contains("Can I cancel my order?"))

        activity.tap("Can I cancel my order?")
        assertTrue(activity.texts().contains(activity.getString(R.string.helpdesk_answer_cancel)))

        // Back from an answer returns to the question list, which shows a different question of
        // the same topic.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.texts().contains("How can my store join?"))
    }

    @Test
    fun anOrdersAnswerWritesToSupportAboutTheOrder() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val component = app.component
        // Builds the question set with question3 from the user repository and tracking manager, as
        // the topic's only entry.
        val questions = HelpDeskConstant(component.userRepository.get(), AppComponent.provideTrackingManager(component)).question3()
        // The order's id "o-7" is what the support form must later carry. The topic goes to the
        // activity as the "helpcenter" extra.
        val topic = HelpDeskObject(R.string.helpdesk_topic_my_order, HelpDeskTopic.ORDER, arrayListOf(questions), Order("o-7", totalPrice = Price("EUR", 100, 2)))
        val activity = Robolectric.buildActivity(HelpCenterActivity::class.java,
            Intent(app, HelpCenterActivity::class.java).putExtra("helpcenter", topic)).setup().get()

        activity.tap(activity.getString(R.string.helpdesk_question_store_closed))
        activity.tap("Tell us what happened")
        // Robolectric records the started intent instead of launching ContactUsActivity, so
        // nextStartedActivity reads what the tap asked for.
        val form = shadowOf(activity).nextStartedActivity
        assertEquals(ContactUsActivity::class.java.name, form.component!!.className)
        // The form receives its SupportParams under "entryData"; the question chosen sets the
        // contact method, and the order sets the id.
        val params = form.getParcelableExtra<SupportParams>("entryData")!!
        assertEquals(ContactMethod.STORE_CLOSED, params.contactMethod)
        assertEquals("o-7", params.customOrderId)
    }
}
