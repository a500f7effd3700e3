/*
 * Test helpers that pump the Robolectric main looper until a condition holds or 30 s of real time
 * pass; await builds on awaitUntil by keeping the first non-null value the condition sees.
 */
package com.app.tgtg

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds, for at most 30 s while background work (the backend stand-in's answers)
 * comes in; each round moves the looper's clock on by [step] (zero: only what is due now). Fails on a timeout.
 */
fun awaitUntil(step: Duration = Duration.ZERO, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    var held = done() // asked once a round: a condition may take what it finds (the next started activity)
    while (!held && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(10)
        held = done()
    }
    assertTrue("timed out", held)
}

/** The first value [value] gives that is not null, awaited as [awaitUntil] awaits. */
fun <T> await(value: () -> T?): T {
    var found: T? = null
    awaitUntil { value()?.also { found = it } != null }
    // found is only set inside the condition, so once awaitUntil returns without failing it is not
    // null.
    return found!!
}
