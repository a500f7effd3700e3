/*
 * Hosts the help-desk question list as a Compose view and, once the view exists, reports the
 * category screen and sets the toolbar title. Both steps read the selected HelpDeskObject from the
 * view model.
 */
package com.app.tgtg.activities.helpdesk.ui.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import helpdeskquestion.HelpCenterFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsParam

class QuestionFragment : HelpCenterFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val composeView = ComposeView(requireContext())
    composeView.setContent {
      QuestionComposeView()
    }
    return composeView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(getViewModel()) {
      // The tracking step tolerates a missing selection, in which case both parameters go into the
      // map as null.
      val helpObject = getSelectedHelpDeskObject()
      eventTrackingManager.logEventWithParams(
        AnalyticsEvent.SCREEN_HELPCENTER_CATEGORY,
        hashMapOf(
          AnalyticsParam.CATEGORY to helpObject?.topic?.trackingName,
          AnalyticsParam.ITEM_TYPE to helpObject?.order?.orderTypeMappedToItemTypeForTracking()
        )
      )
    }

    with(getViewModel()) {
      // Unlike the tracking step, the !! requires a selected object here, or this throws.
      this@QuestionFragment.setToolbarTitle(
        getString(getSelectedHelpDeskObject()!!.toolbarTitle)
      )
    }
  }
}
