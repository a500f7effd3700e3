/*
 * Handles clicks for many unrelated screens through one listener: the kind fixed at construction
 * picks a branch, which casts the stored target and argument and acts on them. Branches open app
 * settings, an order or email editing, share a referral link, show an email-change dialog, or
 * forward to a card or in-app message view's own handler. Every unlisted kind runs a snackbar
 * action. Nothing is stored between clicks, so each click repeats the same action on the same
 * target and argument.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.DranoNiaBinding
import app.binding.LoyaltyCardBinding
import app.binding.EvriLioBinding
import app.binding.EvriLioBinding2
import app.consent.ConsentScreen
import voucherdetail.JsonDescriptors
import app.editdata.EditDataType
import app.functions.LinkFailureListener
import app.functions.LinkSetup
import app.functions.ShareLinkAction
import app.functions.SuccessListenerAdapter
import app.items.BasicItemHolder
import app.list.ListEntry
import app.location.PaymentOptionsObserver
import app.navigation.NavigationHelper
import app.order.ContactMethod
import app.order.ResultType
import app.order.list.OrderListAdapter
import app.referral.CouponAdapter
import app.snackbar.SnackbarBuilder
import app.text.PriceFormatter
import app.text.StringFormatter
import app.text.StringUtils
import app.ui.DimensionUtils
import app.ui.callbacks.AlertDialog2
import app.ui.callbacks.DialogBuilder
import app.ui3.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioActivity
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import com.braze.models.cards.BannerImageCard
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.braze.ui.widget.BannerImageCardView
import com.braze.ui.widget.CaptionedImageCardView
import com.braze.ui.widget.ShortNewsCardView
import com.braze.ui.widget.TextAnnouncementCardView
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * One click listener shared by many screens; kind picks the branch, and target and argument are
 * cast to the types that branch expects, so a mismatched pair throws ClassCastException on click.
 */
class SwitchClickListener(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val dialog = target as AlertDialog2
                // The argument is a Fragment: its activity supplies the package name, and the
                // fragment itself starts the intent.
                val context = argument as Fragment
                dialog.dismiss()
                // Opens the system app-details settings page for this package; the dialog is
                // dismissed first so it is not left showing when the user comes back.
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:${context.requireActivity().packageName}")
                )
                intent.addCategory("android.intent.category.DEFAULT")
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the settings screen opens in its
                // own task rather than on top of this app's back stack.
                intent.flags = 268435456
                context.startActivity(intent)
            }
            6 -> {
                val adapter = target as OrderListAdapter
                val order = argument as Order
                // The callback is read at click time, so whatever callback the adapter holds when
                // the user clicks is the one used.
                val callback = adapter.itemClickCallback
                val orderId = order.getOrderId()
                val orderType = order.getOrderType()
                // The adapter's callback is assumed to be the order list screen, whose launcher is
                // reused to open the order.
                val context = callback as OrderListActivity
                NavigationHelper.openOrder(context, orderId, orderType, context.orderResultLauncher)
            }
            10 -> {
                val contactUsDialog = target as AlertDialog2
                val activity = argument as NotificationSettingsActivity
                // The dialog is dismissed before the edit screen starts, so it is not showing when
                // the user comes back.
                contactUsDialog.dismiss()
                val type = EditDataType.EMAIL
                val intent = Intent(activity, EditDataActivity::class.java)
                // The EMAIL type is stored under the key DATA, and the started activity must read
                // it under that same key.
                intent.putExtra("DATA", type)
                activity.startActivity(intent)
                // The slide animations are set right after startActivity, so they apply to this
                // transition.
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            11 -> {
                val present = target as CouponAdapter
                val referralCoupon = argument as UserReferralCoupon
                val activity = present.listener
                val couponCode = referralCoupon.getCouponCode()
                // The coupon adapter's listener is assumed to be InviteFriendsActivity, and a
                // different listener type throws here.
                val linkProvider = activity as InviteFriendsActivity
                // The coupon code is written into the dynamic link builder before the short link
                // is requested.
                val pendingLink = LinkSetup(couponCode, 7)
                val linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
                pendingLink.invoke(linkBuilder)
                val task = linkBuilder.buildShortDynamicLink()
                // A successful short link passes through SuccessListenerAdapter of kind 8 to
                // ShareLinkAction of kind 20, which also receives the coupon code.
                val onShortLink = ShareLinkAction(linkProvider, 20, couponCode)
                val onSuccessListener = SuccessListenerAdapter(8, onShortLink)
                // Both result listeners run on the main thread, so the share action can touch UI.
                val executor = TaskExecutors.MAIN_THREAD
                task.addOnSuccessListener(executor, onSuccessListener)
                // A failed request goes only to LinkFailureListener of kind 10, so nothing is
                // shared in that case.
                task.addOnFailureListener(executor, LinkFailureListener(10))
            }
            12 -> {
                val activity = target as Activity
                val addressEditText = argument as AddressEditText
                // The dialog takes its title, body and button text from three string resources.
                val builder = AlertDialogBuilder(activity)
                builder.setTitleRes(R.string.mnu_checkout_address_change_email_popup_title)
                builder.setBodyRes(R.string.mnu_checkout_address_change_email_popup_body)
                builder.setButtonRes(R.string.mnu_checkout_address_change_email_popup_button)
                // The positive action is a shared instance from JsonDescriptors, so every dialog
                // built here uses the same action.
                builder.positiveBtnAction = JsonDescriptors.positiveAction
                val view = addressEditText.binding.root
                // The dialog is attached to the root view of the address field's own binding.
                builder.setParentView(view)
                builder.show()
            }
            // Branches 13 to 17 pass the clicked view through to the card or message view's own
            // handler.
            13 -> InAppMessageFullView.c(target as InAppMessageFullView, argument as View, view)
            14 -> BannerImageCardView.c(target as BannerImageCardView, argument as BannerImageCard, view)
            15 -> CaptionedImageCardView.c(target as CaptionedImageCardView, argument as CaptionedImageCard, view)
            16 -> ShortNewsCardView.c(target as ShortNewsCardView, argument as ShortNewsCard, view)
            17 -> TextAnnouncementCardView.c(target as TextAnnouncementCardView, argument as TextAnnouncementCard, view)
            else -> {
                // The fallback runs the snackbar action first, then dismisses the snackbar.
                val builder = target as SnackbarBuilder
                // Kinds 0, 1, 3 to 5, 7 to 9 and 18 or higher land here, so they need a
                // SnackbarBuilder target and a click listener argument.
                val callback = argument as View.OnClickListener
                callback.onClick(view)
                // dismissWithEvent gets 1 only after the callback returns, so the snackbar stays
                // up until the action has run.
                builder.dismissWithEvent(1)
            }
        }
    }
}
