/*
 * Provides one shared function object that returns a fresh empty list on every call.
 */
package app.startup

/**
 * The initializer of a lazily made empty list (the Browse tab's list of shown popups): each call
 * makes a new empty list.
 */
class LazyInitializer private constructor() : () -> ArrayList<Any> {

    override fun invoke(): ArrayList<Any> = ArrayList()

    companion object {
        @JvmField
        val INSTANCE = LazyInitializer()
    }
}
