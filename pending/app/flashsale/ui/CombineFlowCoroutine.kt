/*
 * Collects the values of args through FlowUtils.collectValues, handing them to a
 * StateUpdateCoroutine built from argOne and argTwo.
 */
package app.flashsale.ui

import flowutils.FlowUtils
import kotlinx.coroutines.CoroutineScope
import n0.f1_2
import xn.x0_2

class CombineFlowCoroutine(
    private val args: x0_2,
    private val argOne: f1_2,
    private val argTwo: f1_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowUtils.collectValues(args, StateUpdateCoroutine(argOne, argTwo))
    }

}
