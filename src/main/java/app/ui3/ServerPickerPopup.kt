/*
 * Holds the state of a popup for choosing a backend server: the popup itself, its radio group and
 * the server list. Construction makes the given view open the popup through a shared click
 * listener. populateServers adds one radio button per server, then checks the one whose domain
 * matches the current server.
 */
package app.ui3

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import app.order4.AppEnvironment
import utils.DimensionUtils

class ServerPickerPopup(val activity: Activity, val view: View) {
    var anchorView: View? = null
    var cancelButton: Button? = null
    var confirmButton: Button? = null
    var lastClickTime: Long = 0
    var popup: PopupWindow? = null
    var selectedIndex: Int = 0
    var serverGroup: RadioGroup? = null
    var servers: List<Server>? = null

    init {
        view.setOnClickListener(ClickListeners(26, this))
    }

    companion object {
        fun populateServers(scope: ServerPickerPopup) {
            scope.servers?.forEachIndexed { index, server ->
                val group = scope.serverGroup
                // If serverGroup is unset, no buttons are added, and the check step below does
                // nothing through its null-safe call.
                if (group != null) {
                    val button = RadioButton(scope.activity)
                    button.setText(server.name)
                    // Each button's id is its list index, so the checked id can be used to index
                    // back into servers.
                    button.setId(index)
                    button.setButtonDrawable(R.drawable.radio_button_background)
                    // 8 dp padding on every side. Text size unit 1 is TypedValue.COMPLEX_UNIT_DIP,
                    // so the text is 14 dp and does not follow the font scale.
                    button.setPadding(DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8))
                    button.setTextSize(1, 14.0f)
                    group.addView(button)
                }
            }
            val currServer = AppEnvironment.currentServer()
            scope.servers?.forEachIndexed { index, server ->
                if (server.domain.equals(currServer.domain, ignoreCase = true)) {
                    scope.serverGroup?.check(index)
                }
            }
        }
    }
}
