package app.views

/** The contact form's click helpers (setOnClick): one thing under the name its callers import. */
typealias ViewUtils = extensions.ViewExtensions
