/*
 * Runs setup that needs measured views on the first global layout after registration. caseId picks
 * the work. Case 3 decides whether the discover screen shows the loyalty card, animates its banner
 * panel in, and may open a one-time welcome dialog. Cases 4 and 5 size the fragment's tab from the
 * stamp container's measured height. view only provides the view tree observer; target and extra
 * are cast per case and must match the caseId.
 */
package app.checkout

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import app.binding.CardListBinding
import app.binding.LoyaltyDialogBinding
import app.binding.LoyaltyStampBinding
import app.binding.MotionContentBinding
import app.discover.DialogButtonListener
import app.discover.DiscoverFragment
import app.order4.AppSettings2
import app.ui.callbacks.AlertDialog2
import app.ui.callbacks.DialogBuilder
import app.ui3.AcceptedPaymentTypeView
import ap.DimensionUtils
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.payment.PaymentMethods
import deeplink.ActionHandler
import app.lambdas.FunctionDispatch
import qe.ViewExtensions
import u.StringFormatter
import vd.ClickListenerAdapter

// One-shot global layout callbacks shared by several screens; [caseId] selects which one runs.
class LayoutCallbackListener(
  val view: View,
  val target: Any,
  val extra: Any,
  val caseId: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
  /**
   * Every branch removes this listener before doing its work, so each callback runs once, on the
   * first layout pass after registration, and later layouts never rebuild or rescroll the views.
   */
  override fun onGlobalLayout() {
    // Only 3, 4 and 5 are handled; any other caseId does nothing.
    when (caseId) {
      3 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val discoverCardBinding = target as CardListBinding
        // The binding's loyaltyCardView must really be a LoyaltyCardView, or this cast throws.
        val loyaltyCardView = discoverCardBinding.loyaltyCardView as LoyaltyCardView
        val fragment = extra as DiscoverFragment
        // The card needs a loyalty card on the user and no business mode. showCard also drives the
        // visibility set on both exit paths.
        val showCard = fragment.getDiscoverViewModel().userState.currentUser().getMobileUserLoyaltyCard() != null &&
          !AppSettings2.settings.getBoolean("isBusinessMode", false)
        // With no loyalty card, or in business mode, the banner and dialog logic is skipped and
        // the final setVisibility hides the card.
        if (showCard) {
          // The banner-seen state is only read here; this method never writes it.
          val seenKey = StringFormatter.hasBeenSeen(
              AppSettings2.appContext(),
              "_loyaltyCardBannerSeen",
              AppSettings2.sharedPreferences(),
              false
          )
          // The banner panel animates in only when the banner has not been seen, the user has no
          // active orders, no filter is on, and there are fewer than 9 stamps.
          if (!seenKey && !fragment.getDiscoverViewModel().userState.currentUser().hasActiveOrders &&
              !fragment.getDiscoverViewModel().filterState.hasActiveFilter &&
              fragment.getDiscoverViewModel().userState.stampCount() < 9) {
            // Stamps are drawn before the panel animates, so the panel appears already filled.
            // Because of the limit below 9, counts 0 to 8 reach this line.
            loyaltyCardView.updateStamps(fragment.getDiscoverViewModel().userState.stampCount())
            DiscoverFragment.animatePanelVisibility(fragment, true)
            // The welcome dialog is offered only at exactly one stamp, and only if it has not been
            // seen before.
            if (fragment.getDiscoverViewModel().userState.stampCount() == 1) {
              val hasSeenWelcome = StringFormatter.hasBeenSeen(
                  AppSettings2.appContext(),
                  "_loyaltyCardWelcomeDialogSeen",
                  AppSettings2.sharedPreferences(),
                  false
              )
              if (!hasSeenWelcome) {
                // Inflated against the dialog container for layout params but not attached to it,
                // since attachToRoot is false; the dialog hosts the view.
                val welcomeBinding = LoyaltyDialogBinding.inflate(
                    LayoutInflater.from(fragment.context),
                    fragment.binding!!.dialogContainer as FrameLayout,
                    false
                )
                val builder = DialogBuilder(fragment.requireContext())
                builder.setView(welcomeBinding.getRoot())
                val dialog: AlertDialog2 = builder.create()
                // The transparent window background lets the dialog layout's own shape show
                // instead of the default dialog frame.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The dialog cannot be dismissed by an outside touch or by back, so the close
                // button is the only way out.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                // The root's own click listener is cleared to null.
                welcomeBinding.getRoot().setOnClickListener(null)
                // The close handler receives both the dialog and the fragment.
                welcomeBinding.ivDialogClose.setOnClickListener(DialogButtonListener(dialog, fragment))
                dialog.show()
                // The early return skips the trailing setVisibility, so visibility is set here
                // before the dialog path returns.
                loyaltyCardView.setVisibility(if (!showCard) View.GONE else View.VISIBLE)
                return
              }
            }
          }
        }
        // Reached on every path except the welcome dialog. A user with a card and 9 stamps skips
        // the banner but still sees the card.
        loyaltyCardView.setVisibility(if (!showCard) View.GONE else View.VISIBLE)
      }
      4 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val fragment = target as DiscoverFragment
        // The container must already be measured, which this layout callback guarantees; before
        // layout its height is 0 and showTab would receive -2.
        val stampBinding = extra as LoyaltyStampBinding
        // The tab height is the stamp container height minus 2px.
        fragment.showTab(stampBinding.container.getHeight() - 2)
      }
      5 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val fragment = target as DiscoverFragment
        val stampBinding = extra as LoyaltyStampBinding
        // Same as case 4: a container 120px high gives a tab height of 118.
        fragment.showTab(stampBinding.container.getHeight() - 2)
      }
    }
  }
}
