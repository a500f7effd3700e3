/*
 * Starts the activity named activityName in the package given in the code, on a copy of send, so
 * send itself keeps no class name and can be reused for another choice.
 */
package actions

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A choice of the purchase-success screen's Instagram sheet (app.ui3.ShareBottomSheetDialog): hands what [send]
 * carries (the purchase's sharing link) to Instagram's share activity [activityName], its story or its feed handler.
 */
class ShareAction(private val fragment: Fragment, private val send: Intent, private val activityName: String) : Runnable {

    override fun run() {
        fragment.startActivity(Intent(send).setClassName("com.instagram.android", activityName))
    }
}
