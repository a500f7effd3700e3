/*
 * One Runnable class whose kind selects a body at run time. target is cast to whatever type that
 * body needs, so a mismatched kind and target throws ClassCastException. Kind 29 moves the about
 * screen's pager forward. Kinds 21 and 24 cancel any shown PaymentFragment and build a fresh
 * EmbeddedCheckoutDialog from the screen's current item or donation. They then set should_cancel
 * and show_dialog in its arguments and show it under the tag CHECKOUT. Any other kind does
 * nothing.
 */
package solbenia

import app.checkout.EmbeddedCheckoutDialog
import app.checkout.PaymentFragment
import app.manufacturers.about.AboutPageFragment
import app.manufacturer.viewModel
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import utils.DimensionUtils

/**
 * Delayed runnables of several screens in one class; [kind] picks the body, [target] is what it acts on.
 * In the build: kind 29, the parcel shop's first about page moving the pager on a second after it shows
 * (its autoAdvanceTask); kinds 21 (the donation screen) and 24 (an offer's screen), half a second after the wait for
 * a third-party payment was cancelled (solbenia.DelegatingFunction position 2; kind 24 also a parcel's details and a flash sale's card): the
 * payment sheet closes and the checkout opens again, releasing the reserved order and saying so ("should_cancel", "show_dialog").
 */
class DelayedTasks(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // as? and ?.let skip the step when, by the end of the delay, the fragment has no
            // ManufacturerAboutActivity or the activity has no binding.
            29 -> ((target as AboutPageFragment).activity as? ManufacturerAboutActivity)?.binding?.let {
                DimensionUtils.incrementCurrentItem(it.pager)
            }
            21, 24 -> {
                val activity = target as AppCompatActivity
                (activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? PaymentFragment)?.cancelPayment()
                // The checks run from the specific screen types to the general ones. Kind 24 with
                // neither of the first two activities is treated as an ItemViewActivity, and kind
                // 21 falls through to the donation screen. A missing item returns from run after
                // the payment was already cancelled, so no checkout is shown.
                val checkout = if (target is ManufacturerItemDetailsActivity) {
                    EmbeddedCheckoutDialog.newInstance(target.viewModel.manufacturerItem.value ?: return, target.viewModel.savedStateHandle.get<String>("enter_from"), "adyencheckout://manufacture.example", null)
                } else if (target is SeltaRiaItemActivity) {
                    EmbeddedCheckoutDialog.newInstance(target.viewModel.item.value ?: return, "DISCOVER", "adyencheckout://itemview.example", "SaveNowBucket")
                } else if (kind == 24) {
                    val item = (target as ItemViewActivity).viewModel.item.value as BasicItem? ?: return
                    EmbeddedCheckoutDialog.newInstance(item, target.intent.getStringExtra("enter_from"), "adyencheckout://com.app.tgtg.itemview", null)
                } else {
                    EmbeddedCheckoutDialog.newInstance((target as DonationActivity).viewModel.donation, "donation", "adyencheckout://donation.example", null)
                }
                // requireArguments throws if newInstance gave the dialog no arguments. The flags
                // are set before show, so they are in place when the dialog starts.
                checkout.requireArguments().putBoolean("should_cancel", true)
                checkout.requireArguments().putBoolean("show_dialog", true)
                checkout.show(activity.supportFragmentManager, "CHECKOUT")
            }
            else -> Unit
        }
    }
}
