/*
 * Lists the loading animations; the companion returns LOADER under a second name.
 */
package app.ui.animations

/** The loading animations the composed screens show. */
enum class LoadingAnimations {
    /** The spinner shown while a screen loads. */
    LOADER;

    companion object {
        /** [LOADER], as the flash-sale card (app.flashsale.ui.SeltaRiaItem) names it. */
        val loading get() = LOADER
    }
}
