/*
 * Inflates the claimed-referral dialog and exposes its close button, the only view it looks up.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The views of user_referral_claimed_dialog.xml: a friend's referral voucher was claimed. */
class UserReferralClaimedDialogBinding private constructor(private val rootView: View) : ViewBinding {
    val ivDialogClose: ImageView = rootView.findViewById(R.id.ivDialogClose)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with attachToRoot false and adds the view itself only when asked; a null parent
         * means nothing is attached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            UserReferralClaimedDialogBinding(inflater.inflate(R.layout.user_referral_claimed_dialog, parent, false)
                .also { if (attachToParent) parent?.addView(it) })
    }
}
