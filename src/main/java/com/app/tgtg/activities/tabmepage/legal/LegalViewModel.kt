package com.app.tgtg.activities.tabmepage.legal

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.continuations.UserRepository

/**
 * The legal page: its links (terms, delivery terms, privacy policy) come from the app settings that
 * [settingsRepository] stored at the last start.
 */
class LegalViewModel(
    val settingsRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
