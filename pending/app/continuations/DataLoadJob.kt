package app.continuations

import flows.FlowUtils
import mapping.MappedFlow

class DataLoadJob(private val repository: EventRepository) {
    suspend fun run(): Any? {
        // Reads the first mapped value from the event data store
        return FlowUtils.first(MappedFlow(repository.eventDataStore.data, 5))
    }
}
