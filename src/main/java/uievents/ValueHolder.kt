package uievents

/**
 * A one-shot event around a value, posted through LiveData: the first observer that asks for it
 * with [getValueIfNotHandled] gets the value and later ones get null (a re-delivered LiveData value
 * after a configuration change is not handled twice); [peekValue] reads it regardless.
 */
open class ValueHolder<out T>(private val value: T) {

    var hasBeenHandled = false
        private set

    fun getValueIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return value
    }

    fun peekValue(): T = value
}
