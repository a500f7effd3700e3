package network

/** The call adapter hands every response over as a kotlin.Result. */
typealias Result<T> = kotlin.Result<T>
