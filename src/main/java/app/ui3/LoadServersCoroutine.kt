/*
 * Fetches the server list for the picker, stores it in the popup's servers and asks the popup to
 * repopulate, both when the call succeeds and when it fails.
 */
package app.ui3

import api.ApiHolder
import api.ApiService
import com.app.tgtg.model.remote.EnvironmentListResult

class LoadServersCoroutine(private val act: ServerPickerPopup) {

    suspend fun run() {
        val result = ApiHolder.authenticatedInstance.apiService.getEnvironments()
        when {
            result.isSuccess -> {
                val environmentList: EnvironmentListResult? = result.getOrNull()

                val list = environmentList?.let { response ->
                    val entries = response.entries
                    when {
                        entries != null -> entries.toMutableList()
                        else -> null
                    }
                }
                // A successful response without a body or without entries leaves servers null.
                act.servers = list

                ServerPickerPopup.populateServers(act)
            }
        }

        if (result.exceptionOrNull() != null) {
            // A failed call leaves an empty list instead, so the popup redraws with no servers.
            act.servers = ArrayList()
            ServerPickerPopup.populateServers(act)
        }
    }
}

/** The server list ([ApiService.getEnvironmentList]), as the server picker asks for it. */
suspend fun ApiService.getEnvironments() = getEnvironmentList()
