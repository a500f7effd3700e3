package repository

/**
 * State of the app-start flow. AppLifecycleListener enables the flow job each time the app comes
 * to the foreground, so the start flow runs again on the next screen that asks for it.
 */
class AppStartRepository {

    var isFlowJobEnabled = false
        private set

    fun enableFlowJob() {
        isFlowJobEnabled = true
    }
}
