package clicklisteners

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity

/**
 * The payment and voucher screens' branches of clicklisteners.BackPressHandler: 10, the payment-methods page
 * (closes with a fade); 11, the voucher-claimed page and 12, the add-voucher page, which during onboarding go on to
 * Discover on a cleared stack instead (otherwise the first fades out, the second slides back). Interim: the screens
 * point at it until BackPressHandler compiles (its other branches need screens not yet built); then they point back
 * and this class goes.
 */
class VoucherBackPressHandler(private val action: Int, private val context: Any) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (action) {
            10 -> finishWithFade(context as PaymentDetailActivity)
            11 -> {
                val activity = context as VoucherClaimedActivity
                val isOnboarding = activity.vM.savedStateHandle.get<Boolean>("IS_ONBOARDING")
                if (isOnboarding ?: false) showDiscover(activity) else finishWithFade(activity)
            }
            else -> {
                val activity = context as AddVoucherActivity
                if (activity.viewModel.isOnboarding()) {
                    showDiscover(activity)
                } else {
                    activity.finish()
                    activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                }
            }
        }
    }

    private fun finishWithFade(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** The main screen on its Discover tab (its first), with the screens before it closed. */
    private fun showDiscover(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
