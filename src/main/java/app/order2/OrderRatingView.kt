/*
 * Shows the order's rating card. The card's layout is inflated, its children are bound into a
 * MultiVariantBinding, and the five star views are kept in order. bindOrder picks one of two
 * states. For a rated order it marks the stored stars, locks them and, for a score of 3 or less,
 * offers a contact-us button. For an unrated order it routes star taps to setRating, hands the
 * secondary button to DispatchLambda, and starts a Play in-app review request. The chosen score is
 * kept in ratingItem, which setRating writes and the extension properties at the end expose.
 */
package app.order2

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ReviewAndMapListeners
import androidx.lifecycle.LifecycleCoroutineScope as LifecycleCoroutineScopeImpl
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.binding.MultiVariantBinding
import app.collections.CollectionUtils
import app.collections.MapUtils
import app.discover.DispatchLambda
import util.ViewUtils as ViewLookup
import com.google.android.play.core.review.ReviewManagerFactory as ManagerFactory
import app.order.ResultKind
import app.order.ResultType
import app.order.SupportParams
import com.google.android.play.core.review.ReviewManager as OrderViewModelFlow
import com.google.android.play.core.review.ReviewManager as OrderViewModelFlowImpl
import app.tasks.StarFillRunnable
import utils.DimensionUtils
import app.view.onClick
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import com.app.tgtg.activities.orderview.order

class OrderRatingView(context: OrderActivity, scope: LifecycleCoroutineScopeImpl) : OrderSectionView(context) {
      private val binding: MultiVariantBinding
      /**
       * All three scores start at 0; in this class only overall is ever written, by setRating.
       */
      private val ratingItem = OrderRatingItem(Rating(0), Rating(0), Rating(0))
      /**
       * Filled in init in star order one to five, so index i holds star i+1; setRating and
       * bindOrder depend on that order.
       */
      private val starViews: ArrayList<View>
      /**
       * Assigned only in bindOrder for an unrated order; reading it earlier throws
       * UninitializedPropertyAccessException.
       */
      lateinit var manager: OrderViewModelFlow

      companion object {
            const val DEFAULT_RATING = 0
      }

      /** The rating card of [context]'s order, in the activity's lifecycle scope. */
      constructor(context: OrderActivity) : this(context, context.lifecycleScope)

      /** The five stars, first to last. */
      val stars: ArrayList<View> get() = starViews

      /** The rating it sends ([ratingItem]). */
      fun ratingItem(): OrderRatingItem = ratingItem

      init {
            // Inflated with attachToRoot false and then added explicitly, so root is the layout's
            // own root view, which the binding casts to LinearLayout.
            val root = LayoutInflater.from(context).inflate((R.layout.order_rating_module_view), this, false)
            addView(root)
            // Every child is required; the first missing one fails with its resource name
            fun requireView(id: Int): View = ViewLookup.findChildViewById(root, id)
                  ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            val btnNegative = requireView(R.id.btnNegative) as Button
            val btnSubmit = requireView(R.id.btnSubmit) as Button
            val cardName = requireView(R.id.cardName) as TextView
            val cardView = requireView(R.id.cardView) as CardView
            val contentLayout = requireView(R.id.contentLayout) as ConstraintLayout
            val ratingHelperText = requireView(R.id.ratingHelperText) as TextView
            val starFive = requireView(R.id.starFive) as ImageView
            val starFour = requireView(R.id.starFour) as ImageView
            val starOne = requireView(R.id.starOne) as ImageView
            val starThree = requireView(R.id.starThree) as ImageView
            val starTwo = requireView(R.id.starTwo) as ImageView
            val title = requireView(R.id.title) as TextView
            val titlePost = requireView(R.id.titlePost) as TextView
            val wouldBuyAgainBtns = requireView(R.id.wouldBuyAgainBtns) as LinearLayout
            val wouldBuyAgainIcon = requireView(R.id.wouldBuyAgainIcon) as ImageView
            val wouldBuyAgainLayout = requireView(R.id.wouldBuyAgainLayout) as RelativeLayout
            // This view is looked up only so the layout fails fast if it is missing; it is not
            // passed to the binding.
            requireView(R.id.wouldBuyAgainNegativeBtn) as TextView
            val wouldBuyAgainPositiveBtn = requireView(R.id.wouldBuyAgainPositiveBtn) as TextView
            val wouldBuyAgainTitle = requireView(R.id.wouldBuyAgainTitle) as TextView
            val wouldBuyAgainTitlePost = requireView(R.id.wouldBuyAgainTitlePost) as TextView
            binding = MultiVariantBinding(
                  root as LinearLayout,
                  btnNegative,
                  btnSubmit,
                  cardName,
                  cardView,
                  contentLayout,
                  ratingHelperText,
                  starFive,
                  starFour,
                  starOne,
                  starThree,
                  starTwo,
                  title,
                  titlePost,
                  wouldBuyAgainBtns,
                  wouldBuyAgainIcon,
                  wouldBuyAgainLayout,
                  wouldBuyAgainPositiveBtn,
                  wouldBuyAgainTitle,
                  wouldBuyAgainTitlePost
            )
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, as a RecyclerView child
            // needs.
            layoutParams = RecyclerView.LayoutParams(-1, -2)
            starViews = CollectionUtils.toArrayList(arrayOf<View>(starOne, starTwo, starThree, starFour, starFive))
      }

      /**
       * Posts a StarFillRunnable for each star below rating, with delays rising by 10 ms from 110
       * ms (rating 3 posts at 110, 120 and 130 ms). Stars at and above rating are reset to
       * star_deselected at once, so lowering a rating clears the higher stars immediately.
       */
      private fun setRating(rating: Int) {
            ratingItem.overall.score = rating
            var duration = 100L
            for (i in 0 until rating) {
                  duration += 10
                  Handler().postDelayed(StarFillRunnable(i, this, 2), duration)
            }
            for (j in rating until starViews.size) {
                  starViews.get(j).setBackgroundResource(R.drawable.star_deselected)
            }
            // The first star tap enables the secondary button, and later taps leave it enabled.
            if (!binding.secondaryButton.isEnabled()) binding.secondaryButton.isEnabled = true

      }

      /**
       * Maps the tapped star's id to a score from 1 to 5; a view with any other id changes
       * nothing.
       */
      private fun handleStarClick(v: View) {
            val i = v.id
            if (i == R.id.starFive) setRating(5)

            if (i == R.id.starFour) setRating(4)

            if (i == R.id.starOne) setRating(1)

            if (i == R.id.starThree) setRating(3)

            if (i == R.id.starTwo) setRating(2)

      }

      override fun bindOrder(order: Order) {
            setOrder(order)
            if (order.isRated) {
                  val i = order.overallRating
                  // A rated order must carry a non-null overallRating, or the !! throws. The first
                  // overallRating stars are marked selected; for example, 4 marks indices 0 to 3.
                  for (j in 0 until i!!) {
                        starViews.get(j).setBackgroundResource(R.drawable.star_selected)
                  }
                  for (view in starViews) {
                        // Turning off clicks keeps a rated order's stars read-only.
                        view.setClickable(false)
                  }
                  binding.secondaryButton.setVisibility(View.GONE)
                  binding.labelOne.setText(context.getString(R.string.order_rating_overall_post_rating))
                  //show contact us or not
                  if (order.overallRating!! <= 3) {
                        // A score of 3 or less shows the second label and the contact button. For
                        // example, 3 shows both, while 4 hides the label and adds bottom padding
                        // instead.
                        binding.labelTwo.setVisibility(View.VISIBLE)
                        binding.primaryButton.setVisibility(View.VISIBLE)
                        binding.primaryButton.onClick {
                              val activity = context as OrderActivity
                              // The tap re-reads the order from the activity's view model instead
                              // of using the bound order, and does nothing if that value is null.
                              val order = activity.getOrderViewModel().order.value as Order?
                              if (order != null) {
                                    val entryData = SupportParams(ResultKind.CONSUMER, ResultType.BAD_ORDER_EXPERIENCE, true, null, order, true, "order")
                                    val params: Intent = Intent(activity, ContactUsActivity::class.java)
                                    params.putExtra("entryData", entryData)
                                    // Request code 1000 is the code under which the result returns
                                    // to the activity's onActivityResult; the transition then
                                    // slides the new screen in from the right.
                                    activity.startActivityForResult(params, 1000)
                                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                              }
                        }
                  } else {
                        binding.labelTwo.setVisibility(View.GONE)
                        // Converts 24 dp to pixels for the device's density and uses it as bottom
                        // padding in place of the hidden label.
                        val dpToPx = DimensionUtils.dpToPx(24)
                        binding.containerLayout.setPadding(0, 0, 0, dpToPx)
                  }


            } else {
                  for (view in starViews) {
                        // Every star shares handleStarClick, which finds the score from the tapped
                        // view's id.
                        view.onClick { handleStarClick(it) }
                  }
                  // DispatchLambda gets this view, selector 5 and the order, and runs when the
                  // secondary button is tapped.
                  binding.secondaryButton.onClick(DispatchLambda(this, 5, order))

                  // ReviewManagerFactory.create returns the Play in-app review manager. The
                  // request it starts completes asynchronously, and ReviewAndMapListeners receives
                  // the result along with this view.
                  manager = ManagerFactory.create(context)
                  (manager as OrderViewModelFlowImpl).requestFlow().addListener(ReviewAndMapListeners(11, this))
                  // The rate-order screen event is tracked only for unrated orders, carrying the
                  // order id and the source "Order".
                  eventTrackingManager.track(
                        AnalyticsEvent.SCREEN_RATE_ORDER,
                        MapUtils.toMap(arrayOf(AnalyticsParam.ORDER_ID to order.orderId, AnalyticsParam.SOURCE to "Order"))
                  )
            }
      }
}

// The stars and the rating under the names the rating card's tap (app.discover.DispatchLambda) reads them by.
val OrderRatingView.starViews: ArrayList<View> get() = stars

/**
 * Returns the same object setRating writes, so readers see the current score.
 */
val OrderRatingView.ratingItem: OrderRatingItem get() = ratingItem()
