/*
 * Contract for a message with a type, a settable id and event, metadata, raw JSON and a display
 * check.
 */
package app.core

import com.braze.models.IPutIntoJson
import org.json.JSONObject

interface MessageModel : IPutIntoJson<Any> {
    fun getType(): String

    fun getId(): String

    fun getEvent(): MessageEvent?

    fun setEvent(message: MessageEvent)

    fun setId(id: String)

    fun getMetadata(): MessageMetadata

    fun getJson(): JSONObject

    fun shouldDisplay(): Boolean

    override fun forJsonPut(): Any

    companion object
}
