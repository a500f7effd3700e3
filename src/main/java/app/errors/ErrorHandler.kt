package app.errors

/** The contact form's error reporting (its showError): one thing under the name its callers import. */
typealias ErrorHandler = utils.DimensionUtils
