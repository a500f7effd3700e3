package app.ui.animations

/** The loading animations the composed screens show. */
enum class LoadingAnimations {
    /** The spinner shown while a screen loads. */
    LOADER,
}
