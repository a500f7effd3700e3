package app.ui

// Names BaseActivity and its helpers give to the classes of this package that stand under other names.

/** The system bars' insets ([BottomInsets]), as BaseActivity and the update snackbar name them. */
typealias DelayedDialogRunnable = BottomInsets

/** The content view's insets listener ([InsetsListener]). */
typealias EventTrackingManager = InsetsListener

/** Starts collecting the base view model's state ([CollectLaunchCoroutine]). */
typealias BaseViewModelCheck = CollectLaunchCoroutine

/** The update check's success listener ([SuccessCallback]). */
typealias DelayedRunnable<T> = SuccessCallback<T>

/** Starts Play's update flow for an update that is waiting ([ResolutionHandler]). */
typealias DialogShowListener = ResolutionHandler

/** Lays the top and bottom views out by the insets as they change ([ViewsUpdateCoroutine]). */
typealias EmailActionMapping = ViewsUpdateCoroutine

/** Pads the content view by the insets as they change ([ViewUpdateCoroutine]). */
typealias LayoutAdjustmentTask = ViewUpdateCoroutine
