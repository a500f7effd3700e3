/*
 * Forwards both reports unchanged; with a null callback they are dropped.
 */
package app.manufacturer

import app.nps.NpsItem
import app.nps.NpsSurveyCallback

/** Passes the NPS rating view's reports on to [callback], the list's survey listener, while one is set. */
class NpsSurveyCallbackWrapper(private val callback: NpsSurveyCallback?) : NpsSurveyCallback {
    override fun onRatingSelected(npsScoreValue: NpsItem, index: Int) {
        // The card and its index are passed through as received.
        callback?.onRatingSelected(npsScoreValue, index)
    }

    override fun onRatingTapped(index: Int) {
        // Same rule: nothing happens while no listener is set.
        callback?.onRatingTapped(index)
    }
}
