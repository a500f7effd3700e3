/*
 * A stateless no-op action kept as one shared instance and exposed to Java as a field.
 */
package thirdparty

/** A popup button's action that does nothing more than close the popup (which every button does). */
class DismissAction private constructor() : () -> Unit {

    override fun invoke() = Unit

    companion object {
        @JvmField
        val instance = DismissAction()
    }
}
