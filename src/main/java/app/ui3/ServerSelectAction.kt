/*
 * Action for ServerPickerPopup. Arity 0 applies the checked server, and any other arity only
 * dismisses the popup. Applying a server stores it as JSON under currentServer, points ApiHolder
 * at it, sets the Facebook SDK application id according to the environment, clears the cached
 * settings and shows a toast naming the server.
 */
package app.ui3

import android.widget.Toast
import api.ApiHolder
import com.app.tgtg.model.remote.Server
import app.order4.AppEnvironment
import app.order4.AppSettingsStore
import app.order4.AppSettings2 as SettingsPreferences
import com.facebook.FacebookSdk as ShareTargets
import app.order4.cachedSettings

class ServerSelectAction(
    val picker: ServerPickerPopup,
    val arity: Int
) : () -> Unit {

    fun run() {
        when (arity) {
            0 -> {
                val servers = picker.servers
                val server: Server?
                if (servers != null) {
                    val group = picker.serverGroup!!
                    // checkedRadioButtonId is the list index that populateServers assigned as each
                    // button's id.
                    server = servers[group.checkedRadioButtonId]
                } else {
                    server = null
                }
                if (server != null) {
                    val json = server.toJson()
                    SettingsPreferences.appsettings.edit().putString("currentServer", json).apply()
                    ApiHolder.selectServer(server)
                    val str2 = if (AppEnvironment.isDevelopment()) {
                        "<FACEBOOK_APP_ID_1>"
                    } else {
                        "<FACEBOOK_APP_ID_2>"
                    }
                    ShareTargets.setApplicationId(str2)
                    AppSettingsStore.instance.cachedSettings = null
                    val str = "Welcome to " + server.name
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(picker.activity, str, 1).show()
                }
                // The popup is dismissed whether or not a server was resolved.
                picker.popup!!.dismiss()
            }
            else -> {
                picker.popup!!.dismiss()
            }
        }
    }

    /**
     * Lets the action be passed as a () -> Unit; both entry points share run().
     */
    override fun invoke() {
        run()
    }
}
