/*
 * Watches a lifecycle owner and, on every start, enables the app-start flow job and sends a
 * heartbeat; all other callbacks do nothing, and the context argument is not kept.
 */
package com.app.tgtg

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import repository.AppStartRepository
import app.continuations.EventTracker

class AppLifecycleListener(
    context: Context,
    private val appStartRepository: AppStartRepository,
    private val eventRepository: EventTracker,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        // Runs on each start, not only the first.
        appStartRepository.enableFlowJob()
        eventRepository.sendHeartbeat()
    }

    override fun onStop(owner: LifecycleOwner) {}
}
