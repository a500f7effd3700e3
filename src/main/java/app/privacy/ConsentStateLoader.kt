/*
 * Loads the privacy consent state through the view model's repository, passing the view model's
 * source and placement plus two Boolean flags read from its state by key. The top-level extension
 * lets the activity start this load with its own view model.
 */
package app.privacy

import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioViewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.viewModel

class ConsentStateLoader(private val viewModel: EvriLioViewModel) {
    suspend fun load() {
        viewModel.run {
            // Both flags come from string keys, so the keys here must match those written into the
            // view model's state.
            repository.loadConsentState(
                source,
                placement,
                state.get<Boolean>("IS_LOGGED_IN"),
                state.get<Boolean>("IS_FROM_DEEPLINK")
            )
        }
    }
}

/** The loader for the page's view model, as EvriLioActivity's start block calls it. */
suspend fun EvriLioActivity.ConsentStateLoader() = ConsentStateLoader(viewModel).load()
