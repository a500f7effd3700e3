/*
 * Hosts the help centre's fragments in one container and carries out the view model's events. On
 * first creation it picks the first fragment from the intent extras, with "redirectToAnswer"
 * taking precedence over "helpcenter". Later screens come from TopicSelected and question events,
 * and each is pushed with a slide onto the back stack. The other events leave the help centre for
 * the contact form, a web view, the store page or back.
 */
package com.app.tgtg.activities.helpdesk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.binding.ToolbarBinding
import app.helpdesk.HelpCenterEvent
import app.helpdesk.HelpCenterQuestionSelected
import app.navigation.NavigationHelper
import app.order.ResultType
import app.order.SupportParams
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.answer.AnswerFragment
import com.app.tgtg.activities.helpdesk.ui.question.QuestionFragment
import com.app.tgtg.activities.helpdesk.ui.topic.TopicFragment
import app.injection.activities.ActivityInjectorBase

/**
 * The help centre: its topics, a topic's questions, a question's answer, one screen after the other (back returns).
 * Opened on a help-desk object ("helpcenter") it starts at that topic's questions, on "redirectToAnswer" at its answer.
 * Final base: ActivityInjectorBase(7) (it sets only the token manager, which BaseActivity injects).
 */
class HelpCenterActivity : ActivityInjectorBase(7) {

    val viewModel: HelpCenterViewModel by viewModels()

    private lateinit var toolbar: ToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center)
        // The toolbar is bound from the included view so that its back button and title can be
        // set.
        toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar))
        toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        if (savedInstanceState == null) {
            val first = when {
                intent.hasExtra("redirectToAnswer") -> AnswerFragment()
                intent.hasExtra("helpcenter") -> QuestionFragment()
                else -> TopicFragment()
            }
            supportFragmentManager.beginTransaction().add(R.id.helpCenterContainer, first).commit()
        }
        // The event is cleared before it is handled. LiveData gives its last value to every new
        // observer, so without the reset a recreated screen would run the same navigation again.
        // The null that the reset publishes comes back here and is skipped.
        viewModel.event.observe(this) { event ->
            if (event != null) {
                viewModel.event.value = null
                onEvent(event)
            }
        }
        scheduleLayoutAdjustment()
    }

    fun setToolbarTitle(title: String) {
        toolbar.titleView.text = title
    }

    private fun onEvent(event: HelpCenterEvent) {
        when (event) {
            HelpCenterEvent.TopicSelected -> show(QuestionFragment())
            is HelpCenterQuestionSelected -> show(AnswerFragment())
            HelpCenterEvent.JoinAsStore ->
                NavigationHelper.openInWebView(this, "storesignup", viewModel.userRepository.config.storeLoginUrl, null, false, null)
            HelpCenterEvent.SuggestStore -> openContactUs(SupportParams(resultType = ResultType.STORE_SUGGESTION, source = "helpDesk"))
            HelpCenterEvent.ContactUs ->
                openContactUs(SupportParams(resultType = ResultType.CONSUMER_GENERAL_QUESTION, order = viewModel.getSelectedHelpDeskObject()?.order, source = "helpDesk"))
            is HelpCenterEvent.Support -> openContactUs(event.params)
            // Chat and email both open the general question form.
            HelpCenterEvent.OpenChat, HelpCenterEvent.OpenEmail ->
                openContactUs(SupportParams(resultType = ResultType.CONSUMER_GENERAL_QUESTION, source = "helpDesk"))
            // Opens the app's own store listing through the market scheme.
            HelpCenterEvent.OpenStore -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            is HelpCenterEvent.WebView -> NavigationHelper.openInWebView(this, "helpcenter", event.url, event.titleRes, false, null)
            is HelpCenterEvent.Instagram -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            HelpCenterEvent.Back -> onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun show(fragment: Fragment) {
        // The four animations are enter, exit, pop-enter and pop-exit, so back slides the other
        // way; addToBackStack lets back return to the previous fragment.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left,
                R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            .replace(R.id.helpCenterContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun openContactUs(params: SupportParams) {
        // The support parameters travel in the "entryData" extra, and the contact screen slides in
        // like the help centre's own fragments.
        startActivity(Intent(this, com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity::class.java).putExtra("entryData", params))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
