/*
 * A shared function object that does nothing, for places that need a callback.
 */
package app.rating.compose

private object EmptyCallback : () -> Unit { override fun invoke() {} }
