/*
 * Hosts the help-desk answer as a Compose view, then logs analytics and sets the toolbar title
 * once the view exists. A HelpDeskObject saved under "redirectToAnswer" in the view model's saved
 * state feeds both the dynamic-help event and the title.
 */
package com.app.tgtg.activities.helpdesk.ui.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.helpdesk.HelpDeskObject
import helpdeskanswer.EmailActionMapping
import analytics.AnalyticsEvent
import analytics.AnalyticsParam

class AnswerFragment : EmailActionMapping() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val composeView = ComposeView(requireContext())
    composeView.setContent {
      AnswerComposeView()
    }
    return composeView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(getViewModel()) {
      // Fires only when a question is selected and has a tracking value, which is sent as the
      // topic.
      this.selectedQuestion?.trackingValue?.let {
        eventTrackingManager.logEventWithParam(AnalyticsEvent.SCREEN_HELPCENTER_TOPIC, AnalyticsParam.TOPIC, it)
      }

      // A redirect whose first question carries a tracking value is reported as a dynamic help screen
      savedStateHandle.get<HelpDeskObject>("redirectToAnswer")?.let { object_tracking ->
        object_tracking.listOfQuestions?.get(defaultIndex)?.let {
          // Only the presence of the tracking value matters here; its content is not logged.
          it.trackingValue?.let { _ ->
            eventTrackingManager.logEvent(AnalyticsEvent.TEMP_SCREEN_HELP_DYNAMIC)
          }
        }
      }
    }

    with(getViewModel()) {
      // Without a redirect entry, the title stays unchanged here.
      this.savedStateHandle.get<HelpDeskObject>("redirectToAnswer")?.let { object_toolbar ->
        this@AnswerFragment.setToolbarTitle(
          getString(object_toolbar.toolbarTitle)
        )
      }
    }
  }

  companion object {
    /**
     * Index of a redirect's first question; get throws if the list is non-null but empty.
     */
    private const val defaultIndex = 0
  }
}
