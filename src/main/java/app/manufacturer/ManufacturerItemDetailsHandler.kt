/*
 * Fills in and reacts to the manufacturer item details screen, based on the callback value and the
 * mode given to the handler. Mode 0 takes a loaded ManufacturerItem and fills the whole screen:
 * header, availability, status badge, diet tag, prices, description, surprise-level segments and
 * one expandable row per FAQ entry. It then records an impression. It also registers layout,
 * transition and scroll listeners on the motion layout and stores the scroll listener on the
 * activity. FaqVisibilityTracker later removes that scroll listener and clears the transition
 * listener once the last FAQ row is seen. Mode 1 shows or hides the loading view from a Boolean,
 * and every other mode treats a non-null value as a load result that closes the screen.
 */
package app.manufacturer

import android.view.View
import android.widget.Toast
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.binding.ItemLayoutBinding
import app.checkout.LayoutCallbackListener
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.updateSegmentColors
import com.app.tgtg.model.remote.item.ManufacturerItemInformation
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import compat.ColorUtils
import androidx.core.content.ContextCompat as DrawableUtils
import util.DateFormatter
import app.donation.ui.DonationLayoutListener
import pricing.PriceFormatter
import extensions.ViewExtensions
import faq.FaqClickListener
import utils.DimensionUtils
import app.navigation.NavigationHelper
import app.resources.ResourceUtils

/**
 * Callbacks of the manufacturer item details screen: mode 0 binds the loaded item,
 * mode 1 toggles the loading view and any other mode handles the load result.
 */
class ManufacturerItemDetailsHandler(private val activity: ManufacturerItemDetailsActivity, private val mode: Int) :
    Function1<Any?, Unit> {
    /**
     * Receives the untyped callback value. Its expected type depends on mode: a nullable
     * ManufacturerItem for 0, a Boolean for 1, and a Boolean-like result otherwise.
     */
    override fun invoke(it: Any?) {
        // The mode is fixed per handler instance, so one instance only ever runs one of these
        // three branches.
        when(mode) {
            0 -> {
                // The cast allows null, but any non-null value that is not a ManufacturerItem
                // throws a ClassCastException here.
                val content = it as ManufacturerItem?

            if (content != null) {
                val binding = activity.binding // Get binding variable from activity
                binding.tagLayout.visibility = View.VISIBLE
                binding.navBar.mainContentLayout.visibility = View.VISIBLE
                val faqCaption = activity.resources.getString(R.string.mnu_item_details_faq_title)
                binding.navBar.faqTitleText.text = faqCaption
                // The pickup country must carry an ISO code, because the !! operator throws when
                // it is null.
                val isoCode = content.store.storeLocation.address.pickupCountry.isoCode!!
                // Five country codes get their own localized drawable, for example "DK" gives
                // see_smell_taste_dk. Any other code gives null.
                val seeSmellTasteCaptionDrawable = when (isoCode) {
                    "BE" -> DrawableUtils.getDrawable(activity, R.drawable.see_smell_taste_be)
                    "DK" -> DrawableUtils.getDrawable(activity, R.drawable.see_smell_taste_dk)
                    "FR" -> DrawableUtils.getDrawable(activity, R.drawable.see_smell_taste_fr)
                    "IT" -> DrawableUtils.getDrawable(activity, R.drawable.see_smell_taste_it)
                    "NL" -> DrawableUtils.getDrawable(activity, R.drawable.see_smell_taste_nl)
                    else -> null
                }
                // When there is no localized drawable, the current image is left unchanged rather
                // than cleared.
                if (seeSmellTasteCaptionDrawable != null) {
                    binding.navBar.seeSmellTasteImage.setImageDrawable(seeSmellTasteCaptionDrawable)
                }
                val statusBg = DrawableUtils.getDrawable(activity, R.drawable.item_view_status_yellow_l_margin)
                binding.statusText.background = statusBg

                // The motion layout, activity and item are passed with mode 7 so the listener can
                // act once the layout pass has run.
                val layoutCallbackWithState = LayoutCallbackListener(binding.motionLayoutMnu, activity, content, 7)
                binding.motionLayoutMnu.viewTreeObserver.addOnGlobalLayoutListener(
                    layoutCallbackWithState
                )
                // This transition listener stays attached until FaqVisibilityTracker replaces it
                // with null after the last FAQ row becomes visible.
                val transitionListener = MotionTransitionListener(activity, content)
                binding.motionLayoutMnu.setTransitionListener(transitionListener)

                // The listener is stored on the activity before it is registered.
                // FaqVisibilityTracker removes it from the same view tree observer, so both places
                // must refer to this one instance.
                activity.postCollapseListener = ScrollFaqListener(activity, content)
                val postCollapseListener =
                    activity.postCollapseListener
                binding.motionLayoutMnu.viewTreeObserver.addOnScrollChangedListener(postCollapseListener)

                // In case the item is not available anymore we disable the primary button, change its label text and
                // reduce the image opacity
                if (DimensionUtils.isAvailable(content)) {
                    // Only the available branch passes shouldTrack = true and marks the deeplink
                    // as tracked in the view model.
                    DimensionUtils.updateAvailabilityState(activity, content, shouldTrack = true)
                    activity.viewModel.hasTrackedDeeplink = true
                    // Both branches set the cover alpha explicitly: 1 when the item is available
                    // and 0.4 when it is not.
                    binding.coverImageMnu.alpha = 1f
                    activity.viewModel.trackEvent(
                        AnalyticsEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                        mapOf(AnalyticsParam.ITEM_TYPE to content.itemTypeForTrackingValue())
                    )

                } else {
                    // The basic item comes from the view model's live data rather than from
                    // content, and !! requires that it already holds a value.
                    val basicItem = activity.viewModel.itemLiveData.value!!
                    val labelText =
                        DimensionUtils.getAvailabilityText(activity, basicItem, shouldShowSlashHour = true)
                    // For an unavailable item, the primary button shows the availability text, is
                    // disabled and loses its click handler, so tapping it does nothing.
                    binding.primaryButton.text = labelText
                    binding.primaryButton.isEnabled = false
                    binding.primaryButton.setOnClickListener(null)
                    val layoutCallback = DonationLayoutListener(
                        3,
                        binding.bottomNavMnu,
                        binding
                    )
                    binding.bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(layoutCallback)
                    binding.bottomNavShadowMnu.visibility = View.VISIBLE
                    binding.bottomNavLayoutMnu.visibility = View.VISIBLE
                    binding.coverImageMnu.alpha = 0.4f
                }

                // The cover image is loaded from the item's current picture URL whether or not the
                // item is available.
                val url = content.information.coverPicture.currentUrl
                DimensionUtils.loadCoverImage(url, binding.coverImageMnu)
                val text = DimensionUtils.getItemName(activity, content)

                binding.subtitleText.text = text

                val itemState = content.itemState
                val state = ItemState.INACTIVE_TODAY

                if (itemState == state || content.itemState == state ||
                    content.itemState == ItemState.SOLD_OUT
                ) {
                    val inactiveDrawable = ResourceUtils.loadDrawable(
                        binding.root.context,
                        R.drawable.item_view_status_gray
                    )
                    binding.statusText.background = inactiveDrawable
                    // In the inactive case, the badge shows the availability text without the
                    // slash-hour form.
                    binding.statusText.text = DimensionUtils.getAvailabilityText(
                        binding.root.context, content, shouldShowSlashHour = false
                    )
                } else {
                    val activeDrawable = ResourceUtils.loadDrawable(
                        binding.root.context,
                        R.drawable.item_view_status_yellow_l_margin
                    )
                    binding.statusText.background = activeDrawable

                    // The saved-today label is filled only when itemsSoldToday is present. For
                    // example, a count of 1200 is passed through formatCount before it goes into
                    // the label.
                    if (content.information.manufacturerInformation?.itemsSoldToday != null) {
                        content.information.manufacturerInformation?.itemsSoldToday?.let {
                            val amountFormatted = DimensionUtils.formatCount(it)
                            binding.statusText.text = String.format(
                                binding.root.context.getString(
                                    R.string.mnu_badge_label_saved_today,
                                    amountFormatted
                                )
                            )
                        }

                    } else {
                        // When there is no sold-today count, priceFormatCount is hidden and the
                        // badge keeps whatever text it already had.
                        binding.priceFormatCount.visibility = View.GONE
                    }
                }

                if (content.information.dietCategories.isNotEmpty()) {
                    val leafTextDrawable = ResourceUtils.loadDrawable(
                        binding.root.context,
                        R.drawable.item_view_status_yellow_l_margin
                    )
                    // mutate() gives this drawable its own state, so the green tint does not
                    // spread to other drawables loaded from the same resource.
                    leafTextDrawable?.mutate()
                        ?.setTint(ColorUtils.getColor(activity, R.color.green_10))
                    binding.dietIconContainer.background = leafTextDrawable

                    // Vegan takes priority: if the list contains both VEGAN and VEGETARIAN, the
                    // vegan label is shown.
                    val hastVegan = content.information.dietCategories.contains(
                        ManufacturerItemInformation.DietCategory.VEGAN.toString()
                    )

                    val dietIcon = binding.dietIcon
                    val dietText = binding.dietLabel

                    // Only the vegan case also sets the secondary leaf icon. The vegetarian case
                    // leaves dietIconSecondary untouched.
                    if (hastVegan) {
                        dietText.text = binding.root.context.getString(R.string.generic_preference_vegan)
                        dietIcon.setImageDrawable(
                            ResourceUtils.loadDrawable(binding.root.context, R.drawable.ic_leaf)
                        )

                        val leafDrawable = ResourceUtils.loadDrawable(
                            binding.root.context,
                            R.drawable.ic_leaf
                        )
                        binding.dietIconSecondary.setImageDrawable(leafDrawable)

                    } else {
                        if (content.information.dietCategories.contains(
                                ManufacturerItemInformation.DietCategory.VEGETARIAN.toString()
                            )
                        ) {
                            dietText.text = binding.root.context.getString(R.string.generic_preference_vegetarian)
                            dietIcon.setImageDrawable(
                                ResourceUtils.loadDrawable(binding.root.context, R.drawable.ic_leaf)
                            )

                        } else {
                            // A non-empty list with neither vegan nor vegetarian also hides the
                            // container.
                            binding.dietContainerMnu.visibility = View.GONE
                        }
                    }
                } else {
                    binding.dietContainerMnu.visibility = View.GONE
                }

                binding.navBar.productCountText.text = content.information.manufacturerInformation?.productCount.toString()
                binding.navBar.pickupText.text = DimensionUtils.getItemName(activity, content)

                // The accessibility description joins the name, the availability, the pickup
                // interval, the sale price and the regular value, with "... " after each part. If
                // the view model has no item, the description is a single space.
                val basicItem = activity.viewModel.itemLiveData.value as ManufacturerItem?
                val contentDescription = if (basicItem != null) {
                    DimensionUtils.getItemName(activity, basicItem) + "... " +
                            DimensionUtils.getAvailabilityText(activity, basicItem, shouldShowSlashHour = true) + "... " +
                            DateFormatter.formatPickupInterval(
                                activity,
                                basicItem.pickupInterval,
                                basicItem.itemState,
                                shouldIncludePickupIntervalText = false
                            ) + "... " +
                            String.format(
                                activity.getString(R.string.voice_over_sale_price),
                                PriceFormatter.formatPrice(basicItem.information.displayPrice, minimumFractionDigits = 1)
                            ) + "... " +
                            String.format(
                                activity.getString(R.string.voice_over_regular_value),
                                PriceFormatter.formatPrice(basicItem.information.displayValue, minimumFractionDigits = 1)
                            ) + "... "
                } else {
                    " "
                }
                binding.navBar.mainContentLayout.contentDescription = contentDescription

                // The price is always shown. Its color is neutral_80 when the item is available
                // and neutral_60 when it is not.
                binding.navBar.priceText.text = PriceFormatter.formatPrice(content.information.displayPrice, minimumFractionDigits = 1)
                val priceColor = ColorUtils.getColor(
                    activity,
                    if (DimensionUtils.isAvailable(content)) R.color.neutral_80 else R.color.neutral_60
                )
                binding.navBar.priceText.setTextColor(priceColor)
                // The old price appears only when displayValue exists and its minorUnits is not 0.
                // Otherwise it becomes INVISIBLE, which keeps its layout space, unlike GONE.
                if (content.information.displayValue != null && content.information.displayValue?.minorUnits != 0) {

                    binding.navBar.oldPriceText.text = PriceFormatter.formatPrice(content.information.displayValue, minimumFractionDigits = 1)
                } else {
                    binding.navBar.oldPriceText.visibility = View.INVISIBLE
                }

                binding.navBar.deliveryCountText.text = String.format(
                    activity.resources.getString(R.string.mnu_item_details_delivery_count),
                    content.information.manufacturerInformation?.estimatedDelivery
                )

                // A null description becomes an empty string. The expand callback receives the
                // activity, the item and the description view.
                binding.navBar.descriptionText.setOriginalText(content.information.description ?: "")
                binding.navBar.descriptionText.setExpandActivatedCallback(
                    DescriptionExpandListener(
                        activity,
                        content,
                        binding.navBar.descriptionText
                    )
                )

                val manufacturerInformation = content.information.manufacturerInformation
                // With no manufacturer information, the segment colors are left as they are.
                if (manufacturerInformation != null) {
                    // A surprise level of 1, 2 or 3 fills that many segments, for example 2 fills
                    // the first two. Any other level clears all three.
                    when (manufacturerInformation.itemSurpriseLevel) {

                        1 -> activity.updateSegmentColors(segment1 = true, segment2 = false, segment3 = false)
                        2 -> activity.updateSegmentColors(segment1 = true, segment2 = true, segment3 = false)
                        3 -> activity.updateSegmentColors(segment1 = true, segment2 = true, segment3 = true)
                        else -> activity.updateSegmentColors(segment1 = false, segment2 = false, segment3 = false)
                    }
                }
                // Collect items for FAQ
                if (content.information.manufacturerInformation?.faqList.isNullOrEmpty()) {
                    // A null or empty FAQ list hides the title and adds no rows, so
                    // activity.itemViews gets no rows from this item.
                    binding.navBar.faqTitleText.visibility = View.GONE
                } else {
                    // Each FAQ entry appends one binding to activity.itemViews and then reads it
                    // back with itemViews[index]. This lines up only if itemViews was empty before
                    // the loop.
                    content.information.manufacturerInformation?.faqList?.forEachIndexed { index, faqItem ->
                        activity.itemViews.add(
                            ItemLayoutBinding.inflate(
                                activity.getLayoutInflater()
                            )
                        )
                        // The last question has no divider below it
                        val lastIndex: Any =
                            content.information.manufacturerInformation!!.faqList?.let { it.size - 1 } ?: false
                        // lastIndex is the list size minus one, or false when the list is null, so
                        // only the Int case can hide a divider. For example, with 3 entries only
                        // row 2 loses its divider.
                        if (lastIndex is Int && index == lastIndex) {
                            activity.itemViews[index].divider.setVisibility(View.GONE)
                        }
                        activity.itemViews[index].titleText.text = faqItem.question
                        // The listener gets the row index, which ties the click back to the
                        // matching entry in itemViews.
                        ViewExtensions.setClickListener(
                            activity.itemViews[index].questionLayout,
                            FaqClickListener(
                                faqItem,
                                activity,
                                index,
                                4
                            )
                        )
                        // Every row starts collapsed before its view is added to the FAQ
                        // container.
                        activity.collapseItem(index)

                        binding.navBar.faqContainer.addView(activity.itemViews[index].root)
                    }
                }

                // The bottom-nav layout callback in mode 6 is registered only for available items.
                if (DimensionUtils.isAvailable(content)) {
                    val bottomNavCallback = LayoutCallbackListener(
                        binding.bottomNavMnu,
                        binding,
                        activity,
                        6
                    )
                    binding.bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(
                        bottomNavCallback
                    )
                }
                // The impression is tracked last, after all views are bound, with the deeplink id
                // taken from the view model.
                val deeplinkId = activity.viewModel.getDeeplinkId()
                activity.viewModel.trackImpression(content, deeplinkId)
            }
                // Mode 0 returns here whether or not content was null. A null item binds nothing
                // and tracks nothing.
                return
            }
            // A null value is ignored, so the loading view keeps its current visibility.
            1 -> if (it != null) {
                // true shows the loading view and false removes it from the layout with GONE.
                if (it as Boolean) {
                    activity.binding.loadingView.visibility = View.VISIBLE
                } else {
                    activity.binding.loadingView.visibility = View.GONE
                }
            }
            else -> if (it != null) {
                // The toast appears only for false. Any other non-null value still closes the
                // screen below without showing it.
                if (it == false) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.item_view_error_on_load_store),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The check skips navigation when the activity is already finishing.
                if (!activity.isFinishing) {
                    // When this activity is the task root, the home screen is opened instead of
                    // only finishing, because finishing the root would end the task.
                    if (activity.isTaskRoot) {
                        NavigationHelper.navigateToHome(activity, launchCaller = false)
                    } else {
                        // Finish activity if it's not the root task
                        activity.finish()
                    }
                }
            }
        }
    }
}
