package app.ui.lambdas

/** The contact form's duplicate-request dialog: one thing under the name its callers import. */
typealias DuplicateRequestAction = app.ui.coroutines.DuplicateRequestAction
