/*
 * A no-argument callback that reports "skip" to onSkip, then calls onDone with null.
 */
package app.compose

import kotlin.jvm.internal.Lambda

class SkipAction(val onSkip: (String) -> Unit, private val onDone: (Any?) -> Unit, private val kind: Int) : Function0<Unit> , Lambda<Unit>(0){
    override fun invoke() {
        onSkip("skip")
        onDone(null)
    }
}
