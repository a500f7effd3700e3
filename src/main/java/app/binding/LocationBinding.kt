package app.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * The views of the Me page's referral card (layout user_referral_card_view): the invitation, and the voucher the
 * invitations earned (its text and button) or the note that none is left.
 */
class LocationBinding(
    private val root: ConstraintLayout,
    val cvInviteFriend: ConstraintLayout,
    val cvNoAvailableVoucher: ConstraintLayout,
    val cvVoucherAvailable: ConstraintLayout,
    val ivHandWithBag: ImageView,
    val ivHeaderImage: ImageView,
    val tvDescription: TextView,
    val tvNoVoucherBody: TextView,
    val tvNoVoucherHeader: TextView,
    val tvTitle: TextView,
    val userReferralFLayoutContainer: View,
) : ViewBinding {

    /** The text of the voucher earned. */
    val voucherText: TextView = cvVoucherAvailable.findViewById(R.id.voucherText)

    /** The button of the voucher earned. */
    val voucherButton: Button = cvVoucherAvailable.findViewById(R.id.voucherButton)

    override fun getRoot(): ConstraintLayout = root
}
