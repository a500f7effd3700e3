/*
 * Starts one background thread that runs TaskRunnable kind 18 with the link's text. The main
 * thread does no other work, and the thread is not tied to the activity's lifecycle.
 */
package com.app.tgtg.activities.deeplink

import android.app.Activity
import android.os.Bundle
import app.ui.callbacks.TaskRunnable

/**
 * Opens a tracking link (an emailed link that counts the click, then redirects): the link is
 * requested off the main thread without following its redirect, and the address it redirects to
 * is opened as a link again, so an app link reaches DeepLinkActivity (TaskRunnable kind 18). A
 * link that can't be resolved leads to the splash screen.
 *
 * No injector base has a branch for it (neither ActivityInjectorBase nor ActivityMemberInjector
 * names it): it injects nothing, so it is a plain Activity.
 */
class TrackDeepLinkActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dataString is null for an intent without data and is passed on as such.
        Thread(TaskRunnable(intent.dataString, 18, this)).start()
    }
}
