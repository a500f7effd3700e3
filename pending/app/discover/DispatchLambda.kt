/*
 * Runs one of many unrelated callbacks chosen by kind: voucher banner taps, order pin entry, store
 * address, website and description taps, clearing a search field, notification email toggles and
 * saves, friend invites and activity results. invoke casts its single argument for the kind and
 * either runs the body inline or forwards View clicks to onClick and throwables to onError. Those
 * two then cast target and payload to the types that kind expects, which are fixed at
 * construction, so each instance always runs the same body. Every call site must pair kind,
 * target, payload and argument types correctly, or a cast throws ClassCastException.
 */
package app.discover

// The kinds not in the build yet (their screens or classes are missing); the built kinds are in
// src/main/java/app/discover/DispatchLambda.kt.
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MultiLayoutBinding
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.customview.SearchAndFilterView
import android.widget.Button
import app.binding.FilterBinding
import app.binding.StateViewBinding
import app.discover2.LambdaDispatcher
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.model.remote.item.StoreInformation
import app.order.ResultType
import app.ui3.AlertDialogBuilder
import uievents.ValueHolder
import app.navigation.NavigationHelper
import app.storeview.StoreAddressView
import app.storeview.StoreDescriptionView
import app.storelogin.RecommendStoreSubmitCoroutine
import app.storelogin.StoreLoginBaseFragment
import common.DimensionUtils
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.banner.VoucherBanner
import binding.DialogBinding
import binding.NotificationSettingsBinding
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.voucher.Voucher
import core.DateFormatter
import app.listeners.SwitchClickListener
import app.order2.OrderOverviewView
import app.order2.OrderRatingView
import app.rating.RatingSource
import referral.ReferralReward
import rewards.RewardAmount
import storeinfo.StoreWebsiteView
import activity.main.coroutines.VoucherCoordinator
import widgets.DialogClickListener

/**
 * One lambda class shared by several screens; [kind] selects which body runs.
 */
class DispatchLambda(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kinds without their own branch, including 22, which invoke forwards here, fall through to
     * the WaitForThirdPartyDialog branch. A new click kind needs its own branch, or it will try to
     * cast its target to that dialog.
     */
    fun onClick(view: View) {
        // invoke forwards kinds 2, 3, 7, 8, 9 and 21 here, and each has a branch below; a kind
        // with no branch returns without doing anything.
        when (kind) {
            2 -> {
                // The target is the VoucherCoordinator whose host supplies the navigator and
                // activity, and the payload is the VoucherBanner holding the vouchers.
                val src = target as VoucherCoordinator
                val vd = (payload as VoucherBanner).voucherDetailsList
                val navigator = src.host.navigator
                // Only the first voucher is opened, and an empty list throws here.
                val firstVoucher = vd[0] as Voucher
                val act = navigator.activity
                // The detail screen gets the voucher id, with the toolbar shown and the button
                // hidden.
                val intent = Intent(act, VoucherDetailActivity::class.java)
                intent.putExtra("voucher_id", firstVoucher.id)
                intent.putExtra("show_toolbar", true)
                intent.putExtra("show_button", false)
                act.startActivity(intent)
                // The transition applies to the activity just started, so it must follow
                // startActivity.
                act.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            3 -> {
                // The pin is written only when it has more than 4 characters and the field holds 4
                // or fewer. Longer input the user already typed is never overwritten. For example,
                // pin "12345" replaces "12" but not "98765".
                val pin = target as String
                // Here target is the pin String and payload is the activity, the reverse of the
                // other kinds, which take the screen object as target.
                if (pin.length > 4) {
                    val src = payload as OrderActivity
                    val cur = src.binding.codeSection.codeField.text.toString()
                    if (cur.length <= 4) {
                        src.binding.codeSection.codeField.setText(pin)
                    }
                }
            }
            7 -> {
                val self = target as StoreAddressView
                // Outside a StoreViewActivity, the event is skipped but maps still open.
                val act = when (val c = self.context) {
                    is StoreViewActivity -> c
                    else -> null
                }
                if (act != null) {
                    // Only the tracking needs the StoreViewActivity, and it reads the event
                    // tracker from that activity's view model.
                    val vm = act.storeViewModel()
                    // This branch differs from kind 9 only by the METHOD value, "Store_Address"
                    // instead of "Map".
                    vm.eventTracker.trackEvent(
                        AnalyticsEvent.ACTION_FIND_STORE,
                        mapOf(Pair(AnalyticsParam.METHOD, "Store_Address"))
                    )
                }
                // The payload must be a StoreInformation even when tracking was skipped.
                val storeLocation = (payload as StoreInformation).storeLocation
                // Maps open only when both the street address and the coordinates exist. Otherwise
                // the tap only tracks the event.
                if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                    // The maps call still casts the context to Activity, so a view whose context
                    // is not an Activity throws here even though the tracking step above tolerated
                    // it.
                    val a = self.context as Activity
                    NavigationHelper.openMaps(
                        a,
                        storeLocation.address.streetAddress!!,
                        storeLocation.latLngInfo!!.latitude,
                        storeLocation.latLngInfo!!.longitude
                    )
                }
            }
            8 -> {
                // Both casts must hold: the view's context must be an Activity and the payload a
                // StoreInformation.
                val a = (target as StoreWebsiteView).context as Activity
                val s = payload as StoreInformation
                NavigationHelper.openWebsite(a, s.website)
            }
            9 -> {
                val self = target as StoreDescriptionView
                val act = when (val c = self.context) {
                    is StoreViewActivity -> c
                    else -> null
                }
                if (act != null) {
                    val vm = act.storeViewModel()
                    vm.eventTracker.trackEvent(
                        AnalyticsEvent.ACTION_FIND_STORE,
                        mapOf(Pair(AnalyticsParam.METHOD, "Map"))
                    )
                }
                val si = payload as StoreInformation
                val storeLocation = si.storeLocation
                // Same rule as kind 7: a missing street address or missing coordinates leave only
                // the tracking.
                if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                    val a = self.context as Activity
                    NavigationHelper.openMaps(
                        a,
                        storeLocation.address.streetAddress!!,
                        storeLocation.latLngInfo!!.latitude,
                        storeLocation.latLngInfo!!.longitude
                    )
                }
            }
            21 -> {
                // The target is cast only to check its type; the clearing itself works entirely
                // through the binding.
                target as SearchAndFilterView
                val binding = payload as MultiLayoutBinding
                val et: TextView = binding.searchText as EditText
                // Emptying the text and hiding the clear button together restore the empty search
                // state; visibility 8 is View.GONE.
                et.setText("")
                (binding.clearButton as ConstraintLayout).visibility = 8
            }
        }
    }

    /**
     * Only kind 24 has its own branch here; every other kind casts target to bo.d_2 and hands
     * payload to g, whatever throwable arrived.
     */
    fun onError(e: Throwable) {
        when (kind) {
            // Kind 24 only cancels the pending Runnable on the target's handler.
            24 -> (target as vn.d_2).c.removeCallbacks(payload as Runnable)
            else -> (target as bo.d_2).g(payload)
        }
    }

    /**
     * Every kind returns Unit. Kinds 24 and any unlisted kind go to onError, so their argument
     * must be a Throwable. The click kinds require a View, and a wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            2 -> onClick(p1 as View)
            3 -> onClick(p1 as View)
            6 -> {
                // target and payload are both cast to o2.f_2 but supply different fields, e from
                // target and c from payload, and both a0 calls finish before cs.a runs.
                val cs = p1 as o2.e_2
                qe.i_2.a0(cs.e, (target as o2.f_2).e, 0.0f, 6)
                val bottom: o2.j_2 = (payload as o2.f_2).c
                qe.i_2.a0(cs.g, bottom, 0.0f, 6)
                cs.a(o2.u_2(e2.f0_2.q))
            }
            7 -> onClick(p1 as View)
            8 -> onClick(p1 as View)
            9 -> onClick(p1 as View)
            16 -> {
                // The Boolean argument is the value compared against emailEnabled at the end of
                // this branch and stored there when it differs.
                val enabled = p1 as Boolean
                val self = target as NotificationSettingsActivity
                val userEmail = self.settingsViewModel().userRepository.currentUser().email
                // Without an email on the account, the toggle is forced back off and the user is
                // prompted instead. The early return leaves emailEnabled and hasChanges untouched.
                if (userEmail.isNullOrEmpty()) {
                    ((payload as NotificationSettingsBinding).emailToggle as NotificationToggleView).setToggle(false)
                    // The prompt layout is inflated with rootLayout only for its layout parameters
                    // and is not attached there, since the dialog hosts it.
                    val inflater = LayoutInflater.from(self)
                    val emailView = inflater.inflate(R.layout.prompt_for_user_email_dialog, self.binding.rootLayout, false)
                    // missingId is moved forward before each lookup, so the exception below names
                    // the first view absent from the inflated layout.
                    var missingId = R.id.btnDialogNegative
                    val btnNegative = ye.k_2.P(emailView, R.id.btnDialogNegative) as Button?
                    if (btnNegative != null) {
                        missingId = R.id.btnDialogPositive
                        val btnPositive = ye.k_2.P(emailView, R.id.btnDialogPositive) as Button?
                        if (btnPositive != null) {
                            // The root of the inflated layout must be a FrameLayout, and it is
                            // passed to DialogBinding in two slots.
                            val container = emailView as FrameLayout
                            val tvDesc = ye.k_2.P(emailView, R.id.tvDialogDescription) as TextView?
                            if (tvDesc != null) {
                                val tvTitle = ye.k_2.P(emailView, R.id.tvDialogTitle) as TextView?
                                if (tvTitle != null) {
                                    // DialogBinding is built only after all four views were found,
                                    // so it never holds a null view.
                                    val dlgContainer = DialogBinding(container, btnNegative, btnPositive, container, tvDesc, tvTitle, 6)
                                    val builder2 = AlertDialog.Builder(self)
                                    builder2.setView(dlgContainer.root)
                                    val dlg = builder2.create()
                                    // ColorDrawable(0) is fully transparent, so the window behind
                                    // the layout draws nothing of its own.
                                    dlg.window?.setBackgroundDrawable(ColorDrawable(0))
                                    // The prompt can only be closed through its two buttons:
                                    // touching outside and the back key are both disabled.
                                    dlg.setCanceledOnTouchOutside(false)
                                    dlg.setCancelable(false)
                                    container.setOnClickListener(null)
                                    // Each button listener is built around dlg, and the positive
                                    // one also receives the activity.
                                    btnPositive.setOnClickListener(SwitchClickListener(dlg, 10, self))
                                    btnNegative.setOnClickListener(DialogClickListener(dlg, 5))
                                    dlg.show()
                                    return Unit
                                }
                                missingId = R.id.tvDialogTitle
                            } else {
                                missingId = R.id.tvDialogDescription
                            }
                        }
                    }
                    // This is reached only when a lookup returned null, with missingId naming that
                    // view. For example, a layout without tvDialogTitle passes the three earlier
                    // lookups and reports tvDialogTitle.
                    val resourceName = emailView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // A change is recorded only when the value actually differs, so toggling to the
                // current state does not enable the save button.
                if (self.settingsViewModel().emailEnabled != enabled) {
                    // emailEnabled is written before hasChanges, and updateSaveButton runs last so
                    // it sees both values.
                    self.settingsViewModel().emailEnabled = enabled
                    self.settingsViewModel().hasChanges = true
                    self.updateSaveButton()
                }
            }
            17 -> {
                // A null result is ignored, and false also does nothing. Only a completed save
                // disables the button and, if closeOnSave is set, leaves the screen.
                val complete = p1 as Boolean?
                if (complete != null) {
                    val self = target as NotificationSettingsActivity
                    val vm = payload as NotificationSettingsViewModel
                    if (complete) {
                        // The saved state is shown before the save button is disabled and before
                        // any back navigation.
                        self.showSavedState()
                        (self.binding.saveButton as Button).isEnabled = false
                        if (vm.closeOnSave) {
                            // onBackPressed goes through the dispatcher, so registered back
                            // callbacks run as they would for a real back press.
                            self.onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
            20 -> {
                // The argument must be a non-null RewardAmount. A null result throws at the !! and
                // another ReferralReward type throws at the cast.
                val reward = (p1 as ReferralReward?)!! as RewardAmount
                // The target is the InviteFriendsActivity that supplies the strings, the view
                // model and the context used to start the chooser.
                val self = target as InviteFriendsActivity
                val temp = self.getString(R.string.user_referral_invite_friend_voucher_share_body)
                // payload here is the serial number String, not a screen object.
                val referrerSerialNumber = payload as String
                val model = self.inviteViewModel()
                val baseContext = self.baseContext
                // The share link is built from the activity's base context.
                val userDetails = model.getShareLink(baseContext)
                // The ?. gives a null share-by date when the user settings have no
                // mobileUserReferral, and formatDate receives that null.
                val mobileUserReferral = self.inviteViewModel().userRepository.userSettings().mobileUserReferral
                // The template receives its arguments in this order: serial number, share link,
                // share-by date and reward amount. Reordering them changes which value lands in
                // each placeholder.
                val message = String.format(
                    temp,
                    referrerSerialNumber,
                    userDetails,
                    DateFormatter.formatDate(mobileUserReferral?.userReferralShareByDateUtc),
                    reward.amount.toString()
                )
                val title = self.getString(R.string.user_referral_invite_friend_voucher_share_header)
                // The invite is tracked before the chooser opens, so it is counted even if the
                // user then cancels the share.
                self.inviteViewModel().eventTracker.trackAction(AnalyticsEvent.ACTION_SEND_INVITE)
                DimensionUtils.verifyFlag(48)
                DimensionUtils.verifyFlag(10)
                // android.intent.action.SEND is Intent.ACTION_SEND, and the two extras below are
                // the standard EXTRA_TEXT and EXTRA_SUBJECT keys.
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", message)
                intent.putExtra("android.intent.extra.SUBJECT", title)
                // A value of 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION.
                intent.flags = 1
                // The share goes through the system chooser, given an empty title string.
                self.startActivity(Intent.createChooser(intent, ""))
            }
            21 -> onClick(p1 as View)
            23 -> {
                // target is cast only on success and payload only on failure, so each has to be
                // valid only for its own outcome.
                val result = p1 as ActivityResult
                // -1 is Activity.RESULT_OK. Any other result, including a cancel, finishes the
                // payload activity.
                if (result.resultCode == -1) {
                    (target as nf.w_2).m().i(ef.j_2.Login.a(), result.resultCode, result.data)
                } else {
                    (payload as FragmentActivity).finish()
                }
            }
            // Kind 24 and the default make the same call; onError's own branch then tells them
            // apart.
            24 -> onError(p1 as Throwable)
            else -> onError(p1 as Throwable)
        }
        return Unit
    }
}
