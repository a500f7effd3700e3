@file:JvmName("ResultBoxing")

package app.continuations

/** Boxes a suspend call's finished [outcome] in a Result, as Kotlin's own frames do for a call that returns one. */
fun boxResult(outcome: Any?): Any = Result.success(outcome)
