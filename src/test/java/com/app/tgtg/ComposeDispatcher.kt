/*
 * Test helper that restarts Compose's shared main UI dispatcher after Robolectric has dropped its
 * pending main-looper callback.
 */
package com.app.tgtg

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Compose runs its snapshot notices, recompositions and frames on one AndroidUiDispatcher.Main per JVM, which posts
 * a callback to the main looper only while it has none pending. Robolectric empties that looper after each test, so
 * a callback posted just before the end is lost and the dispatcher waits for it ever after. Clears its two
 * "scheduled" flags and dispatches once, so the work queued since runs again. Called before a test that composes.
 */
fun releaseComposeDispatcher() {
    // The Main context's ContinuationInterceptor element is the dispatcher itself, so the cast
    // yields the shared instance whose private flags are reset.
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
    }
    // The empty runnable is only a trigger: with both flags false, this dispatch posts a fresh
    // callback.
    main.dispatch(EmptyCoroutineContext, Runnable {})
}
