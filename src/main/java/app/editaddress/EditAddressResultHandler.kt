/*
 * Reacts to the result of an address request according to a fixed variant. Variant 0 takes a
 * Throwable and shows a generic error toast. Any other variant takes a Boolean and leaves the
 * screen.
 */
package app.editaddress

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class EditAddressResultHandler(private val activity: EditAddressActivity, private val variant: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val throwable = p1 as Throwable
                Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            }

            else -> {
                val isSuccessful = p1 as Boolean
// The back press is skipped when the activity is already finishing or destroyed.
if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

}
