package app.login.terms

import com.app.tgtg.activities.login.terms.TermsAccessActivity

/**
 * Re-applies the layout of the terms screen each time the insets change.
 */
suspend fun collectTermsState(activity: TermsAccessActivity): Unit {
    // Suspends for as long as the flow emits, so the caller's coroutine scope decides when the
    // layout updates stop.
    activity.insetsFlow.collect { insets ->
        applyTermsLayout(activity, insets)
    }
}
