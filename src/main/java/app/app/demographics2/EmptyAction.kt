/*
 * A zero-argument function object whose call does nothing and returns Unit.
 */
package app.demographics2

object EmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
