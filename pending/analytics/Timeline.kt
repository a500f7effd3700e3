/*
 * Runs each event through ordered plugin groups: process feeds it to the Before group, passes that
 * result to Enrichment, then to Destination, and a null from any stage stops the rest. Plugins are
 * registered with addPlugin, which needs amplitude set first. Each group's list is locked while it
 * is walked or added to, so adding cannot disturb a pass in progress.
 */
package analytics

import core.ScopeState
import destination.Coordinator
import analytics.DataEvent
import events.IdentifyEvent

open class Timeline {
    val plugins: Map<PluginType, PluginGroup> = mapOf(
        PluginType.Before to PluginGroup(mutableListOf()),
        PluginType.Enrichment to PluginGroup(mutableListOf()),
        PluginType.Destination to PluginGroup(mutableListOf()),
        PluginType.Utility to PluginGroup(mutableListOf())
    )

    lateinit var amplitude: ScopeState

    open fun process(incomingEvent: DataEvent) {
        val beforeModifyingEvent = applyPlugins(PluginType.Before, incomingEvent)
        val enrichedEvent = applyPlugins(PluginType.Enrichment, beforeModifyingEvent)
        applyPlugins(PluginType.Destination, enrichedEvent)
    }

    /**
     * Returns null for a null event. Once a plugin yields null, the return inside forEach leaves
     * the whole method with null and skips the remaining plugins. Tracking managers see the event
     * but never replace it, and their exceptions are printed and swallowed.
     */
    fun applyPlugins(type: PluginType, event: DataEvent?): DataEvent? {
        var receivedEvent: DataEvent? = event ?: return null

        val applyPluginGroup = plugins[type] ?: return null

        synchronized(applyPluginGroup.plugins) {
            applyPluginGroup.plugins.forEach {
                if (receivedEvent == null)
                    return receivedEvent

                if (it is EventTrackingManager) {
                    try {
                        it.track(receivedEvent!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (it is Coordinator) {
                    // A non-null enriched event is sent and then passed on, while null drops it
                    // without any send.
                    when (val processedEvent = it.enrich(receivedEvent!!)) {
                        is IdentifyEvent -> {
                            (it as Coordinator).send(processedEvent)
                            receivedEvent = processedEvent
                        }
                        null -> {
                            receivedEvent = null
                        }
                        else -> {
                            (it as Coordinator).send(processedEvent)
                            receivedEvent = processedEvent
                        }
                    }
                } else {
                    receivedEvent = it.enrich(receivedEvent!!)
                }
            }
        }

        return receivedEvent
    }

    fun addPlugin(plugin: ViewEvent) {
        // Setup runs before the group lookup and reads the lateinit amplitude, which throws if it
        // has not been assigned yet.
        plugin.setup(amplitude)
        val applyPluginGroup = plugins[plugin.type] ?: return

        synchronized(applyPluginGroup.plugins) {
            applyPluginGroup.plugins.add(plugin)
        }
    }
}
