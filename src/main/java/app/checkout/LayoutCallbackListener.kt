/*
 * Runs one of several one-time reactions, chosen by caseId, once the observed view has been laid
 * out and its sizes are known. Each branch first unregisters itself, then casts target and extra
 * to the types it expects, so a caller must pair caseId with matching objects or the cast throws.
 * The branches scroll and slide in a bottom panel on detail screens, clamp a description to five
 * lines, reveal an expand control for ellipsized text and load FAQ items. Others rebuild rows of
 * accepted payment icons when an end icon is clipped.
 */
package app.checkout

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.os.Handler
import android.os.Looper
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

import app.ui3.AcceptedPaymentTypeView
import app.ui3.CheckoutOverviewFragment
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.PaymentMethods
import app.binding.MotionContentBinding
import app.lambdas.FunctionDispatch
import app.manufacturer.viewModel
import deeplink.ActionHandler
import extensions.ViewExtensions
import utils.DimensionUtils
import vd.ClickListenerAdapter
import app.binding.DescriptionModuleBinding
import app.binding.ItemDetailBinding2
import app.itemview.ItemClickListener
import app.ui.callbacks.DialogListener
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import k3.DelayedAction
import app.ui3.binding

// One-shot global layout callbacks shared by several screens; [caseId] selects which one runs.
class LayoutCallbackListener(
  val view: View,
  val target: Any,
  val extra: Any,
  val caseId: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
  /** The checkout overview's payment icons (kind 10), as the overview constructs the listener. */
  constructor(view: View, target: Any, extra: Any) : this(view, target, extra, 10)

  override fun onGlobalLayout() {
    // other kinds wait in pending/app/checkout/LayoutCallbackListener.kt
    when (caseId) {
      1 -> {
        // Each branch removes the listener before doing any work, since onGlobalLayout fires on
        // every layout pass and the views resized or added below would trigger further passes.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val detailBinding = target as ItemDetailBinding2
        val scrollView = detailBinding.scrollContainer
        val activity = extra as ItemViewActivity
        val container = detailBinding
        val panel = container.constraintPanel
        val fudgePixels = 26

        // The scroll target is the panel height, plus dp(26) when the screen has a bottom bar; for
        // a 300 px panel without a bar, the scroll goes to y = 300.
        ViewExtensions.scrollToY(
            scrollView,
            0,
            if (!activity.viewModel.hasBottomBar) panel.getHeight() else panel.getHeight() + DimensionUtils.dp(fudgePixels),
            7
        )
        // The panel slides vertically from 1.5 times its height below its place back to zero
        // offset, so a 300 px panel starts 450 px down.
        val anim = TranslateAnimation(
            0.0f, 0.0f, (panel.getHeight() * 1.5).toFloat(), 0.0f
        )
        anim.setDuration(500)
        anim.setAnimationListener(
            ClickListenerAdapter(
                ItemClickListener(activity, container, 0),
                ItemClickListener(activity, container, 1),
                4
            )
        )
        // The animation is not started here; it is handed to DelayedAction and posted on the main
        // looper 500 ms later.
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(activity, container, anim, 5), 500)
      }
      2 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val moduleView = target as DescriptionModuleView
        // missingViewId holds the measured line count, and 0 means not yet measured, so the
        // measurement and setup happen at most once per module view.
        if (moduleView.missingViewId == 0) {
          val descBinding = extra as DescriptionModuleBinding
          val lineCount = descBinding.descriptionText.getLineCount()
          moduleView.missingViewId = lineCount
          val descriptionText = descBinding.descriptionText
          // With fewer than five lines the gradient hides and the text gets an exact height, for
          // example 3 lines of 40 px give 120 px. With five or more the text is clamped to five
          // lines and the expand button gets a listener.
          if (moduleView.missingViewId < 5) {
            descBinding.gradientView.setVisibility(View.INVISIBLE)
            descriptionText.setHeight(descriptionText.getLineHeight() * descriptionText.getLineCount())
          } else {
            descriptionText.setMaxLines(5)
            descBinding.expandButton.setOnClickListener(DialogListener(2, moduleView))
          }
        }
      }
      8 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val textView = target as TextView
        val layout = textView.getLayout()
        // getLayout is null if the TextView has not been laid out yet, and then nothing is shown.
        if (layout != null) {
          val lines = layout.getLineCount()
          // Show the expand control only when the last line is ellipsized
          if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
            val expandControl = extra as TextView
            expandControl.setVisibility(View.VISIBLE)
          }
        }
      }
      0 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val dm = DisplayMetrics()
        val fragment = target as CheckoutFragment
        fragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm)
        val first = Rect()
        val last = Rect()
        val binding = fragment.binding!!
        val firstView = binding.typesContainer.getChildAt(0)
        val lastView = binding.typesContainer.getChildAt(
            binding.typesContainer.getChildCount() - 1
        )
        // getLocalVisibleRect returns false when a child has no visible part, so the row is
        // rebuilt if either end icon is fully clipped. If both are at least partly visible, the
        // row stays as it is.
        if (!firstView.getLocalVisibleRect(first) || !lastView.getLocalVisibleRect(last)) {
          binding.typesContainer.removeAllViews()
          // One icon is added per id in the set, each WRAP_CONTENT with weight 1.0 so leftover row
          // width is split equally, and HashSet iteration order decides the icon order.
          for (paymentTypeId in (extra as HashSet<Int>)) {
            val typeView = AcceptedPaymentTypeView(fragment.requireActivity(), paymentTypeId)
            typeView.setLayoutParams(
              LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
              )
            )
            binding.typesContainer.addView(typeView)
          }
        }
      }
      6 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val contentBinding = target as MotionContentBinding
        val scrollView = contentBinding.scrollView
        val activity = extra as ManufacturerItemDetailsActivity
        val footerBinding = contentBinding
        val footer = footerBinding.footerLayout
        val fudgePixels = 26

        // This is the same scroll as the item detail branch, with the footer height in place of
        // the panel height, so a 200 px footer with a bottom bar scrolls to 200 + dp(26).
        ViewExtensions.scrollToY(
            scrollView,
            0,
            if (!activity.viewModel.hasBottomBar) footer.getHeight() else footer.getHeight() + DimensionUtils.dp(fudgePixels),
            7
        )
        // The footer starts 1.5 times its height below its place and slides up over 500 ms.
        val anim = TranslateAnimation(
            0.0f, 0.0f, (footer.getHeight() * 1.5).toFloat(), 0.0f
        )
        anim.setDuration(500)
        anim.setAnimationListener(
            ClickListenerAdapter(
                ActionHandler(26, footerBinding),
                FunctionDispatch.animationUnit,
                4
            )
        )
        // Here the start is posted through AnimationStartTasks after 500 ms rather than through
        // DelayedAction.
        Handler(Looper.getMainLooper()).postDelayed(AnimationStartTasks(footerBinding, anim, 15), 500)
      }
      7 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val activity = target as ManufacturerItemDetailsActivity
        // faqList is null when the item has no manufacturerInformation, and that null is passed to
        // loadMoreItems as is.
        val faqList = (extra as ManufacturerItem).information.manufacturerInformation?.faqList
        activity.loadMoreItems(faqList)
      }
      9 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val first = Rect()
        val last = Rect()
        val activity = target as PaymentDetailActivity
        // With a single child, lastIndex is 0 and the first and last views are the same view.
        val lastIndex = (activity.binding.thirdView as LinearLayout).getChildCount() - 1
        val firstView = (activity.binding.thirdView as LinearLayout).getChildAt(0)
        val lastView = (activity.binding.thirdView as LinearLayout).getChildAt(lastIndex)
        // Unlike the checkout branch, a width difference between the first and last icon also
        // forces a rebuild, even when both are visible.
        if (!firstView.getLocalVisibleRect(first) || !lastView.getLocalVisibleRect(last) || firstView.getWidth() != lastView.getWidth()) {
          (activity.binding.thirdView as LinearLayout).removeAllViews()
          for (paymentMethod in (extra as List<PaymentMethods?>)) {
            // Only non-null entries whose providerType is exactly "adyenPaymentMethod" get an
            // icon, and their paymentType must be non-null or the !! throws.
            if (paymentMethod != null && paymentMethod.providerType == "adyenPaymentMethod") {
              val typeView = AcceptedPaymentTypeView(
                  activity, paymentMethod.paymentType!!.iconResId
              )
              typeView.setLayoutParams(
                LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.WRAP_CONTENT,
                  LinearLayout.LayoutParams.WRAP_CONTENT,
                  1.0f
                )
              )
              (activity.binding.thirdView as LinearLayout).addView(typeView)
            }
          }
        }
      }
      // The parcel overview's icon row (its caller passes 10).
      else -> {
        // This repeats branch 0's rebuild on the overview fragment's itemsContainer, and any
        // caseId not matched above lands here, not only 10.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val dm = DisplayMetrics()
        val fragment = target as CheckoutOverviewFragment
        fragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm)
        val first = Rect()
        val last = Rect()
        val binding = fragment.binding
        val firstView = binding.itemsContainer.getChildAt(0)
        val lastView = binding.itemsContainer.getChildAt(
            binding.itemsContainer.getChildCount() - 1
        )
        // The rebuild fires when either end icon has no visible part, for example when a wide set
        // pushes the last icon fully outside the row.
        if (!firstView.getLocalVisibleRect(first) || !lastView.getLocalVisibleRect(last)) {
          fragment.binding.itemsContainer.removeAllViews()
          for (paymentTypeId in (extra as HashSet<Int>)) {
            val typeView = AcceptedPaymentTypeView(fragment.requireActivity(), paymentTypeId)
            typeView.setLayoutParams(
              LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
              )
            )
            fragment.binding.itemsContainer.addView(typeView)
          }
        }
      }
    }
  }
}
