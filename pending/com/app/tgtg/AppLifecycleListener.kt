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

    override fun c(owner: LifecycleOwner) {}

    override fun d(owner: LifecycleOwner) {}

    override fun e(owner: LifecycleOwner) {}

    override fun h(owner: LifecycleOwner) {}

    /**
     * Only this callback does work; the others are empty. The flow job is enabled before the
     * heartbeat is sent, on every call.
     */
    override fun j(owner: LifecycleOwner) {
        appStartRepository.enableFlowJob()
        eventRepository.sendHeartbeat()
    }

    override fun m(owner: LifecycleOwner) {}
}
