/*
 * Handles the server picker's buttons: kind 0 asks for confirmation before switching to the
 * checked server, and any other kind closes the popup if it exists.
 */
package app.ui3

import android.view.View
import android.widget.RadioGroup
import app.order4.AppEnvironment
import app.util.Consumer
import com.app.tgtg.model.remote.Server

class ActionClickListener(
    private val act: ServerPickerPopup,
    private val kind: Int
) : Consumer<View> {
    override fun accept(view: View?) {
        when (kind) {
            0 -> {
                val environment = AppEnvironment.getCurrentServer().name
                // Name of the server checked in the radio group; "null" when there is none
                val servers = act.servers
                val serverName: String = if (servers != null) {
                    val group: RadioGroup = act.serverGroup!!
                    val checkedId = group.checkedRadioButtonId
                    // The checked radio button's id is used as a position in servers, so the
                    // buttons' ids must follow the list order.
                    val picked: Server? = servers[checkedId]
                    picked?.name.toString()
                } else {
                    null.toString()
                }

                // For example, with current server A and checked server B this reads "You are
                // changing from A to B".
                val description = "You are changing from $environment to $serverName"

                val alertDialogBuilder = AlertDialogBuilder(act.activity).apply {
                    title = "Are you sure?"
                    this.description = description
                    setPositiveText(android.R.string.ok)
                    // OK and Cancel both call back into the popup through ServerSelectAction, told
                    // apart by kind 0 and 1.
                    onPositiveAction(ServerSelectAction(act, 0))
                    setNegativeText(android.R.string.cancel)
                    onNegativeAction(ServerSelectAction(act, 1))
                }
                alertDialogBuilder.show()
            }
            else -> {
                act.popup?.dismiss()
            }
        }
    }
}
