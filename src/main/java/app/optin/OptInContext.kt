package app.optin

/** Where the opt-in prompt (OptInActivity, extra "OPT_IN_CONTEXT") was opened from. */
enum class OptInContext {
    /** The main screen asks again for a permission the user gave up (activity.main.coroutines.OptInLauncher). */
    REOPTIN,
}
