/*
 * Calling the object is the only entry point: invoke returns a descriptor array for kind 2 and
 * otherwise runs runAction and returns Unit. runAction treats kind 1 as a state update followed by
 * a callback, and every other kind as cancelling a pushed stream on a StreamConnection. The fields
 * are untyped, so each kind relies on the caller passing first and second in the shapes its branch
 * casts them to.
 */
package app.helpcenter

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import app.helpdesk.HelpDeskAction
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import helpevent.HelpCenterEvent
import helpevent.HelpCenterQuestionSelected
import http2.ErrorCode
import http2.StreamConnection
import java.io.IOException
import kotlinx.serialization.descriptors.SerialDescriptor
import app.lambdas.FunctionDispatch
import serialbuilder.SerialDescriptorBuilder
import serialkind.SerialKindSpec
import serialnames.ElementNames
import state.ArrowState

/**
 * One function object serving three jobs picked by kind: 0 handles a help-desk question tap, 1
 * sets an ArrowState and forwards index + 1, 2 builds serial descriptors; any other kind is
 * treated as a pushed-stream cancel.
 */
class HelpCenterDispatchLambda(
    val first: Any?,
    val index: Int,
    val second: Any?,
    val kind: Int,
) : (() -> Any) {

    /**
     * Kind 2: index is the element count, first the serial name and second the element names.
     */
    constructor(index: Int, serialName: String, elementNames: ElementNames) : this(serialName, index, elementNames, 2)

    fun runAction() {
        when (kind) {
            // The state is set to true before the callback runs, so the callback already sees it;
            // index 3 sends 4.
            1 -> {
                (second as ArrowState).value = true
                @Suppress("UNCHECKED_CAST")
                (first as (Int) -> Unit)(index + 1)
            }

            else -> {
                // Here index is the stream id, and the cast throws if first is not a
                // StreamConnection.
                val connection = first as StreamConnection
                val streamId = index
                // Pushed requests are always cancelled.
                try {
                    // Reset is written first; the pending request is removed only if that write
                    // did not throw, under the connection's lock.
                    connection.writer.resetStream(streamId, ErrorCode.CANCEL)
                    synchronized(connection) {
                        connection.pushRequests.remove(streamId)
                    }
                } catch (e: IOException) {
                }
            }
        }
    }

    override fun invoke(): Any {
        return when (kind) {
            2 -> {
                // A count of 0 gives an empty array, a negative count throws
                // NegativeArraySizeException, and names needs at least count entries; serialName
                // "Color" with names RED and GREEN and count 2 gives "Color.RED" and
                // "Color.GREEN".
                val count = index
                // One descriptor per element, named "<serialName>.<elementName>".
                Array<SerialDescriptor>(count) { position ->
                    SerialDescriptorBuilder.build(
                        (first as String) + "." + (second as ElementNames).names[position],
                        SerialKindSpec.OBJECT,
                        emptyArray(),
                        FunctionDispatch.EMPTY,
                    )
                }
            }

            else -> {
                // Kinds other than 2 run their side effect and return Unit.
                runAction()
                Unit
            }
        }
    }
}
