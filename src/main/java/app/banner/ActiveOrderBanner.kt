/*
 * Drives the order banner for orders ready for pickup and a popup in the included toolbar group
 * that explains the next steps. showOrderBanner reads the first receipt, and the second when there
 * are several, then picks the title, logos and collection-time message. It hands off to
 * bindBanner, which chooses between popup and fallback banner, fills the toolbar group and fades
 * it in after the given delay. The visible flag comes from the source and the seen-flag in
 * AppSettings2, is cleared only by markHidden, and gates both outcomes; dismiss fades the group
 * out again.
 */
package app.banner

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.binding.MainContentBinding
import app.extensions.setOnBannerClick
import app.extensions.setVisibleIf
import app.order4.AppSettings2
import utils.DimensionUtils
import app.ui.AnimationCallbacks
import util.DateFormatter
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import java.util.concurrent.TimeUnit

/**
 * receiptsReadyForPickup must hold at least one order, and at least two whenever it has more than
 * one, because both indexes are read directly without checks.
 */
class ActiveOrderBanner(
    receiptsReadyForPickup: List<Order>,
    private val source: BannerSource?
) : Banner() {

    private val receipts =  receiptsReadyForPickup
    private val type = BannerType.ActiveOrderBannerAndPopup
    private val dismissable = true
    /**
     * True whenever a source is given, so the popup can still appear after the banner was seen;
     * otherwise true only while AppSettings2 reports the order banner unseen. Read once at
     * construction.
     */
    private var visible = source != null || !AppSettings2.hasSeenOrderBanner()

    override fun prepare(mainViewBinding: MainContentBinding) {
        // Only hides the alert banner; the toolbar group is left as it is.
        mainViewBinding.alertBanner.visibility = View.GONE
    }

    override fun dismiss(mainViewBinding: MainContentBinding) {

        // The tooltip is cut at once, while the toolbar group is faded out instead.
        mainViewBinding.tooltipContainer.visibility = View.GONE;

        val toolbar = mainViewBinding.includedToolbar
        // Clears any Animation attached to the group before the property fade-out starts.
        toolbar.group.clearAnimation();
        toolbar.group.run {
            animate().apply {
                alpha(0f)
                duration = 300
                interpolator = AccelerateInterpolator()
                // The group becomes GONE only when the 300 ms fade ends, so until then it is still
                // laid out and still receives clicks.
                setListener(AnimationCallbacks(onEnd = {
                    mainViewBinding.includedToolbar.group.visibility = View.GONE
                }))
            }
        }.start()

    }

    override fun getType(): BannerType = type

    override fun isDismissable() = dismissable

    override fun isVisible() = visible

    override fun markHidden() {
        // Only clears the flag; no view is hidden here, but later bindBanner calls then show
        // neither popup nor banner.
        visible = false
    }

    /**
     * Fills the alert banner for the orders that are ready for pickup
     * and prepares the popup below it when it has to be shown.
     */
    fun showOrderBanner(
        mainViewBinding: MainContentBinding,
        delay: Int,
        onClick: (Unit) -> Unit
    ) {
        val context = mainViewBinding.root.context

        // Throws IndexOutOfBoundsException if receipts is empty.
        val first = receipts[0]
        // True only for exactly one receipt; any larger list takes the several-orders branch.
        val othersSingleOrder = receipts.size == 1
        val magicBagOnly = first.orderType == OrderType.MANUFACTURER
        val isCharity = first.orderType == OrderType.CHARITY
        // These !! assertions throw NullPointerException when the first order has no pickup
        // interval or lacks a bound.
        val intervalStart = first.pickupInterval?.intervalStart!!
        val intervalEnd = first.pickupInterval!!.intervalEnd!!
        // Negative once the window has opened. A start two hours ahead gives 7200, and the
        // reminder value below is 7200 - 1800 = 5400; a start ten minutes ahead gives 600 and
        // -1200.
        val collectionStartsIn =
            TimeUnit.MILLISECONDS.toSeconds(DateFormatter.parseTimeMillis(first.pickupInterval?.intervalStart!!) - DateFormatter.currentTimeMillis())
        // Seconds left until half an hour before the collection starts
        val secondsUntilReminder = collectionStartsIn - TimeUnit.MINUTES.toSeconds(30L)

        mainViewBinding.alertBanner.run {
            if (othersSingleOrder) {

                val priorityStringRes = when {
                    magicBagOnly -> R.string.banner_your_magic_parcel
                    else -> R.string.banner_your_order
                }

                bindBanner(
                    mainViewBinding,
                    priorityStringRes,
                    source,
                    false,
                    first.itemLogo?.currentUrl ?: first.storeLogo?.currentUrl,
                    isCharity,
                    delay,
                    onClick
                )

                storeBinding.ivStoreLogo2.visibility = View.GONE

                // Manufacturer orders replace title and subtext and skip every collection-time
                // message.
                if (magicBagOnly) {
                    storeBinding.run {
                        voucherTitle.visibility = View.GONE
                        title.run {
                            visibility = View.VISIBLE
                            setText(R.string.banner_your_magic_parcel)
                        }
                        subtext.setText(R.string.banner_tap_here_to_view_it)
                    }
                } else if (secondsUntilReminder > 0L) {
                    // Only reached with more than 30 minutes to go; with 30 minutes or less
                    // setMessage is not called in the single-order branch.
                    if (collectionStartsIn > 0) {
                        val dateStr = DateFormatter.formatDate(context, intervalStart)
                        setMessage(
                            when {
                                // Checked in order: today, then tomorrow, and any other day puts
                                // the formatted date before the time.
                                DateFormatter.isToday(intervalStart)
                                -> context.getString(
                                    R.string.banner_collection_starts_at_xx_today,
                                    DateFormatter.formatTime(context, intervalStart)
                                )

                                DateFormatter.isTomorrow(intervalStart)
                                -> context.getString(
                                    R.string.banner_collection_starts_at_xx_tomorrow,
                                    DateFormatter.formatTime(context, intervalStart)
                                )

                                else
                                -> context.getString(
                                    R.string.banner_collection_starts_at_xx_date,
                                    dateStr,
                                    DateFormatter.formatTime(context, intervalStart)
                                )
                            }
                        )
                    } else {
                        // Worded from the interval end: tomorrow's text only when the end falls
                        // tomorrow, today's text otherwise.
                        setMessage(
                            context.getString(
                                when {
                                    DateFormatter.isTomorrow(intervalEnd)
                                    -> R.string.banner_collection_ends_at_tomorrow

                                    else
                                    -> R.string.banner_collection_ends_at_today
                                },
                                DateFormatter.formatTime(context, intervalEnd)
                            )
                        )
                    }
                }
            } else {
                // Only the second receipt feeds the extra logo; later receipts are not read.
                val second = receipts[1]

                // several = true makes bindBanner use the plural popup texts.
                bindBanner(
                    mainViewBinding,
                    R.string.banner_your_orders,
                    source,
                    true,
                    first.itemLogo?.currentUrl ?: first.storeLogo?.currentUrl,
                    isCharity, delay, onClick
                )
                setMessage(context.getString(R.string.banner_tap_here_to_view_them))

                storeBinding.run {
                    // Set visible explicitly because the single-order branch sets the same view to
                    // GONE.
                    ivStoreLogo2.visibility = View.VISIBLE
                    DimensionUtils.loadImage(
                        second.itemLogo?.currentUrl ?: second.storeLogo?.currentUrl,
                        ivStoreLogo2
                    )
                }
            }
        }
    }

    /**
     * Fills the alert banner's title, logo and click callback in every case, then decides popup
     * versus banner, prepares the shared toolbar views for that case and schedules the fade-in.
     */
    fun bindBanner(
        mainViewBinding: MainContentBinding,
        priorityStringRes: Int, source: BannerSource?, several: Boolean,
        imageUrl: String?,
        isCharity: Boolean,
        delay: Int,
        triggerDoActionIfResumed: (Unit) -> Unit
    ) {
        val context = mainViewBinding.root.context
        // The popup needs a source, and the banner is only its fallback, so both are never true
        // together. Example: source null, seen-flag false, visible true, two CHARITY orders gives
        // showPopup false and showBanner true; a MANUFACTURER order among the first two turns the
        // banner off.
        val showPopup = source != null && visible
        var showBanner = !showPopup && !AppSettings2.hasSeenOrderBanner() && visible
                && receipts[0].orderType != OrderType.MANUFACTURER
        if (receipts.size > 1) {
            showBanner = showBanner && receipts[1].orderType != OrderType.MANUFACTURER
        }

        val sheet = mainViewBinding.includedToolbar

        if (showPopup) {
            // Parcel popups replace the top text and title and reveal subtitle and icon; the other
            // sources get their texts in the branch further down.
            if (source == BannerSource.Parcel) {
                sheet.tvTopText.run {
                    setText(R.string.mnu_post_purchase_body1)
                }
                sheet.titleView.run {
                    setText(R.string.mnu_post_purchase_body2)
                }
                sheet.subtitle.run {
                    visibility = View.VISIBLE
                }
                sheet.icon.run {
                    visibility = View.VISIBLE
                }
            }
        }

        mainViewBinding.alertBanner.run {
            setOnBannerClick(triggerDoActionIfResumed)

            storeBinding.run {
                voucherTitle.visibility = View.GONE
                title.run {
                    visibility = View.VISIBLE
                    setText(priorityStringRes)
                }
                DimensionUtils.loadImage(imageUrl, logo)
            }
        }

        // On tablets the group is always set GONE below, whatever the flags say.
        val isTablet = DimensionUtils.isTablet(context)

        if (!isTablet && (showPopup || showBanner)) {

            // With a tooltip already visible the group is hidden instead, so the two never appear
            // together.
            if (mainViewBinding.tooltipContainer.visibility != View.VISIBLE) {

                sheet.group.run {

                    // Taps on the group and on its image both dismiss this banner; ids 0 and 1
                    // lead to the same action in BannerClickListener.
                    setOnClickListener(BannerClickListener(this@ActiveOrderBanner, mainViewBinding, 0))
                    sheet.image.run {
                        setOnClickListener(BannerClickListener(this@ActiveOrderBanner, mainViewBinding, 1))
                    }

                    // Moves label and badge 32 dp up, converted to pixels.
                    val offset = -DimensionUtils.dpToPx(32)
                    sheet.labelView.translationY = offset.toFloat()
                    sheet.badge.translationY = offset.toFloat()

                    // The banner variant hides the title and both icons that the popup shows.
                    val visibility = if (showBanner) View.GONE else View.VISIBLE
                    sheet.titleView.visibility = visibility
                    sheet.secondaryIcon.visibility = visibility
                    sheet.ivTopIcon.visibility = visibility

                    sheet.actionView.run {
                        if (showBanner) {
                            setText(if (several) R.string.banner_popup_alt_title_plural else R.string.banner_popup_alt_title)
                            sheet.tvTopText.setText(
                                if (several) R.string.banner_popup_alt_description_plural else R.string.banner_popup_alt_description
                            )
                        } else if (source != BannerSource.Parcel) {
                            // Non-parcel popups explain the next steps; for charity orders the top
                            // icon and text are hidden and the title switches to the charity
                            // wording.
                            setText(R.string.banner_whats_next)

                            sheet.tvTopText.run {
                                setText(R.string.banner_magic_bag_explanation)
                                val removeExplanation = isCharity
                                sheet.ivTopIcon.setVisibleIf(!removeExplanation)
                                sheet.tvTopText.setVisibleIf(!removeExplanation)
                            }
                            sheet.titleView.run {
                                if (isCharity)
                                    setText(R.string.banner_pickup_window_explanation_charity)
                                else {
                                    this.setText(R.string.banner_pickup_window_explanation)
                                }
                            }
                        }
                    }
                    // Banner text is centred, popup text starts at the leading edge.
                    sheet.tvTopText.gravity = (if (showBanner) Gravity.CENTER else Gravity.START)

                    // Made visible at alpha 0 so that only the delayed fade-in below reveals it.
                    alpha = 0f
                    this.visibility = View.VISIBLE
                    sheet.labelView.visibility = View.VISIBLE
                    sheet.badge.visibility = View.VISIBLE

                }
            } else {
                sheet.group.run {
                    visibility = View.GONE
                }
            }
        } else {
            sheet.group.run {
                visibility = View.GONE
            }
        }

        // Fades the prepared popup in once the delay has passed
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main thread after delay milliseconds and uses the flags captured when
            // bindBanner ran, without checking them again.
            if (showPopup || showBanner) {
                mainViewBinding.includedToolbar.group.animate().alpha(1f).start()
            }
        }, delay.toLong())
    }
}
