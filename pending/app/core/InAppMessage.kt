/*
 * Contract for an in-app message that can be shown for a trigger event, checked for trigger
 * eligibility, serialized to JSON and pointed at local copies of its remote assets.
 */
package app.core

import android.content.Context
import com.braze.models.IPutIntoJson

interface InAppMessage : IPutIntoJson<Any> {
    var assets: Assets?

    fun display(
        context: Context,
        internalEventPublisher: EventPublisher,
        triggerEvent: TriggerEvent,
        triggeredActionDisplayExpirationTimestamp: Long
    )

    fun hasAssets(): Boolean

    override fun forJsonPut(): Any

    fun setRemoteToLocalAssetPaths(remoteAssetToLocalAssetPaths: Map<String, String>)

    fun getButtons(): List<InAppMessageButton>

    fun isEligibleForTrigger(event: TriggerEvent): Boolean

    fun getClickAction(): ClickAction

    fun getId(): String
}
