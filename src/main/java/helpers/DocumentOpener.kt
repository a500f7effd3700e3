/*
 * Holds two standalone activity helpers: one hands a local file to an external viewer and reports
 * whether that worked, the other shows a long snackbar.
 */
package helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar
import java.io.File

/** Opens downloaded order documents in another app, and the order screen's notice after a not-fresh rating. */
object DocumentOpener {

    /** Opens [file] as [mimeType] in an app that views it; false when none can (the caller then shows it itself). */
    fun openFile(activity: Activity, file: File, mimeType: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // No installed app handles this type, so nothing is started.
        if (intent.resolveActivity(activity.packageManager) == null) return false
        // Starting can still throw, for example ActivityNotFoundException; any runtime failure is
        // reported as false rather than crashing.
        return try {
            activity.startActivity(intent)
            true
        } catch (e: RuntimeException) {
            false
        }
    }

    /** Tells the user, below [view], that the store has been told the food wasn't fresh. */
    fun showFoodNotFreshMessage(activity: Activity, view: View) {
        Snackbar.make(view, activity.getString(R.string.order_food_not_fresh), Snackbar.LENGTH_LONG).show()
    }
}
