/*
 * Hosts the help-desk topic screen as a Compose view, then, once the view exists, logs the
 * help-center screen event and sets a fixed toolbar title.
 */
package com.app.tgtg.activities.helpdesk.ui.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.app.tgtg.R
import app.injection.OrderFragment
import analytics.AnalyticsEvent

class TopicFragment : OrderFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val composeView = ComposeView(requireContext())
    composeView.setContent {
      TopicComposeView()
    }
    return composeView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(getViewModel()) {
      // Logged every time the view is created, not once per fragment instance.
      this.eventTrackingManager.logEvent(AnalyticsEvent.SCREEN_HELPCENTER)
    }

    // The title comes from a string resource and does not depend on any selection.
    setToolbarTitle(
      getString(R.string.helpdesk_topic_toolbar_title)
    )
  }
}
