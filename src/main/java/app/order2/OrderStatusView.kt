/*
 * Renders an order's status card as a RecyclerView item: bindOrder sets the logo, name, status and
 * order id, and for cancelled, awaiting-cancellation and refunded orders fills a reversal message
 * and a received/processed/completed timeline. The view keeps the last bound OrderState in state,
 * and setStatusAndIcon compares the incoming order against it before bindOrder overwrites it, so a
 * rebind with a new state fades the status text and icon instead of swapping them. applyStatus, an
 * extension in the companion, does the swap directly or with 500 ms fades.
 * setupCancelOrRefundedViews picks the message from payment state and canceller, and
 * setupProcessTimeline fills the timeline through setReceivedStep, showProcessedStep and
 * setEstimatedReturn.
 */
package app.order2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.OrderStatusBinding
import androidx.core.content.ContextCompat as ColorUtils
import app.ui.AnimationCallbacks
import util.DateFormatter
import extensions.ViewExtensions
import utils.DimensionUtils
import app.resources.ResourceUtils
import util.ViewUtils

import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState

/**
 * Order section that shows the order status, the order id and,
 * for cancelled or refunded orders, the reversal timeline.
 */
class OrderStatusView(orderActivity: OrderActivity) :
    OrderSectionView(orderActivity) {
    /**
     * Inflated once in init and attached to this view; every method reads and writes the card's
     * views through it.
     */
    val binding: OrderStatusBinding
    /**
     * State of the order bound last, null until the first bindOrder; used only to decide whether
     * the status change should be animated.
     */
    var state : OrderState?

    init {
        state = null
        // Inflates with attachToParent true, so the layout's views become children of this section
        // view.
        binding = OrderStatusBinding.inflate(LayoutInflater.from(context), this, true)
        // Full width and content height, as RecyclerView layout params, because the card is placed
        // directly as a list item.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     *  This is where we bind all the views to the order's data.
     */
    override fun bindOrder(order: Order) {
        // setOrder(order) runs first, before any view is filled from the order.
        setOrder(order)
        // The item logo wins over the store logo; when both are missing, loadImage gets null.
        val imageUrl = order.itemLogo?.currentUrl ?: order.storeLogo?.currentUrl
        DimensionUtils.loadImage(imageUrl, binding.imLogo)
        binding.tvItemName.text = order.itemName
        // Reads the previous state, so it must run while state still holds the earlier value.
        setStatusAndIcon(order)
        // Must run after setStatusAndIcon reads the old value, so stateChange compares against the
        // previous state.
        state = order.state
        // Runs on every bind and replaces the listeners set for any earlier order.
        setupOnClickListeners(order)

        // The order id block is only shown while the order can still be collected; every other
        // state hides both id views.
        if (order.state == OrderState.ACTIVE) {
            setupBigNumberId(order.orderId)
        } else {
            binding.tvOrderID.visibility = View.GONE
            binding.bigOrderId.visibility = View.GONE
        }

    }

    /**
     * Will update the icon and texts of the status module based on the order state and payment stage
     */
    private fun setStatusAndIcon(order: Order) {
        // False on the first bind (state null) and when the state is unchanged, so those cases
        // update instantly; only a real transition, for example ACTIVE to CANCELLED on a rebind,
        // animates.
        val stateChange = state != null && state != order.state

        when (order.state) {
            OrderState.ACTIVE -> {
                applyStatus(
                    icon = R.drawable.system_icon_order_status_reserved,
                    text = R.string.order_status_state_active,
                    textStyle = R.color.neutral_70,
                    stateChanged = stateChange,
                )
            }

            OrderState.REDEEMED -> {
                applyStatus(
                    icon = R.drawable.system_icon_order_status_collected,
                    text = R.string.order_status_state_redeemed,
                    stateChanged = stateChange
                )
            }

            OrderState.UNREDEEMED -> {
                applyStatus(
                    icon = R.drawable.system_icon_order_status_unredeemed,
                    text = R.string.order_status_state_unredeemed,
                    textStyle = R.color.neutral_70,
                    stateChanged = stateChange
                )
            }

            OrderState.UNCOLLECTED -> {
                applyStatus(
                    icon = R.drawable.system_icon_order_status_not_collected,
                    text = R.string.order_status_state_uncollected,
                    textStyle = R.color.neutral_70,
                    stateChanged = stateChange
                )
            }

            OrderState.CANCELLED -> {
                // Generic cancellation text first; setupCancelOrRefundedViews below may replace it
                // for non-charity orders.
                binding.orderInfoText.visibility = View.VISIBLE
                binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
                if (stateChange) {
                    // Drops the parent's layout transition so the visibility change is not
                    // animated by the container alongside the fades below.
                    binding.parentLayout.layoutTransition = null
                    binding.orderInfoText.visibility = View.VISIBLE
                    // After the text has faded out, the cancelled label is set and faded back in;
                    // setListener(null) clears the listener so the animator does not run this end
                    // action again when the fade-in ends.
                    val textFadeOutListener =  AnimationCallbacks(endAction = {
                        binding.tvStatus.text = context.getString(R.string.order_status_state_cancelled)
                        binding.tvStatus.animate().alpha(1f).setDuration(500).setListener(null)
                    })
                    // The status text waits 500 ms, fades out over 500 ms, then the listener above
                    // fades it in over another 500 ms.
                    binding.tvStatus.animate().alpha(0f).setStartDelay(500).setDuration(500).setListener(textFadeOutListener)
                    val iconFadeOutListener = AnimationCallbacks(endAction = {
                        binding.imStatus.setImageDrawable(
                            ResourceUtils.getDrawable(context, R.drawable.system_icon_order_status_cancelled)
                        )
                        binding.imStatus.animate().alpha(1f).setDuration(500).setListener(null)
                    })
                    // Same sequence as the text: delayed fade-out, then the cancelled icon is set
                    // and faded in.
                    binding.imStatus.animate().alpha(0f).setStartDelay(500).setDuration(500).setListener(iconFadeOutListener)
                } else {
                    // No transition, so the cancelled icon and text are set at once through
                    // applyStatus.
                    applyStatus(
                        icon = R.drawable.system_icon_order_status_cancelled,
                        text = R.string.order_status_state_cancelled,
                        stateChanged = false
                    )
                }
                // Charity orders get no payment-specific message and no reversal timeline.
                if (order.orderType != OrderType.CHARITY) {
                    setupCancelOrRefundedViews(order)
                    setupProcessTimeline(order)
                }
            }

            OrderState.AWAITING_CANCELLATION -> {
                // Charity orders hide the info text here, unlike CANCELLED, which always shows it.
                binding.orderInfoText.visibility =
                    if (order.orderType == OrderType.CHARITY) View.GONE else View.VISIBLE
                binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
                binding.orderInfoText.setTextColor(ColorUtils.getColor(context, R.color.red_40))
                // The only state that passes a background, so only this case swaps
                // orderStateBackground.
                applyStatus(
                    background = R.drawable.order_status_state_red_background,
                    icon = R.drawable.system_icon_order_status_cancelled,
                    text = R.string.order_status_state_cancelled,
                    stateChanged = stateChange
                )
                if (order.orderType != OrderType.CHARITY) {
                    setupCancelOrRefundedViews(order)
                    setupProcessTimeline(order)
                }
            }

            // Both refund states share the same icon, label and timeline handling.
            OrderState.REFUNDED,
            OrderState.AUTO_REFUNDED -> {
                binding.orderInfoText.visibility = View.VISIBLE
                binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
                applyStatus(
                    icon = R.drawable.system_icon_order_status_refund,
                    text = R.string.order_status_state_refunded,
                    textStyle = R.color.neutral_70,
                    stateChanged = stateChange
                )
                if (order.orderType != OrderType.CHARITY) {
                    setupCancelOrRefundedViews(order)
                    setupProcessTimeline(order)
                }

            }

            else -> Unit
        }
    }

    /**
     * Shows both id views and chooses between the last four characters and the full id.
     */
    private fun setupBigNumberId(orderId: String) {
        binding.tvOrderID.visibility = View.VISIBLE
        binding.bigOrderId.visibility = View.VISIBLE
        // Shortens only when the id is longer than four characters and the id view currently holds
        // four or fewer; for example "123456789" with an empty view becomes "6789", and a later
        // bind that finds "6789" again shows "6789", while a view already showing a full long id
        // keeps showing the full id.
        if (orderId.length > 4 &&
            binding.bigOrderId.text.toString().length <= 4
        ) {
            binding.tvOrderID.text = context.getString(R.string.order_status_order_id_click_to_see)
            binding.bigOrderId.text = orderId.substring(orderId.length - 4)
        } else {
            binding.tvOrderID.text = context.getString(R.string.order_status_order_id)
            binding.bigOrderId.text = orderId
        }
    }

    /**
     * Replaces the info text with the message for the payment stage; any payment state not listed
     * leaves the text set by setStatusAndIcon.
     */
    private fun setupCancelOrRefundedViews(order : Order) {
        when (order.paymentState) {
            PaymentState.VOUCHER_REINSTATED -> {
                // Store cancellations get their own wording; every other canceller gets the user
                // wording.
                binding.orderInfoText.text = if(order.cancellingEntity == CancellingEntity.STORE){
                    context.getString(R.string.order_status_reversal_voucher_reinstated_store_cancel)
                }else{
                    context.getString(R.string.order_status_reversal_voucher_reinstated_user_cancel)
                }
            }

            PaymentState.PAYMENT_RELEASED -> {
                val estimatedText = if(order.cancellingEntity == CancellingEntity.STORE){
                    context.getString(R.string.order_status_reversal_reservation_lifted_store_cancel)
                }else{
                    context.getString(R.string.order_status_reversal_reservation_lifted_user_cancel)
                }
                // The chosen string is used as a format pattern, filled with the expected bank
                // days.
                binding.orderInfoText.text = estimatedText.format(order.expectedBankDays)
            }

            PaymentState.PAYMENT_REVERSED -> {
                val estimatedText = if(order.cancellingEntity == CancellingEntity.STORE){
                    context.getString(R.string.order_status_reversal_money_returned_store_cancel)
                }else{
                    context.getString(R.string.order_status_reversal_money_returned_user_cancel)
                }
                binding.orderInfoText.text = estimatedText.format(order.expectedBankDays)
            }

            // No payment state yet, so a waiting message is shown.
            null -> {
                binding.orderInfoText.text = context.getText(R.string.order_status_cancel_refund_waiting)
            }

            else -> Unit
        }

    }

    /**
     * Sets the click listeners of:
     * 1. [OrderStatusBinding.bigOrderId]
     * 2. [OrderStatusBinding.tvOrderID]
     * 3. [OrderStatusBinding.info]
     * 4. [OrderStatusBinding.expanderBtn]
     */
    private fun setupOnClickListeners(order: Order) {
        // A tap on the big id and a long press on it are both wired to this order.
        ViewExtensions.setClickListener(binding.bigOrderId, OrderDetailClickAction(order, this))
        ViewExtensions.setClickListener(binding.tvOrderID, OrderClickAction(this, 0))
        binding.bigOrderId.setOnLongClickListener(OrderIdLongClickListener(this, order))
        ViewExtensions.setClickListener(binding.info, OrderDetailClickAction(this, order))
        ViewExtensions.setClickListener(binding.expanderBtn, OrderClickAction(this, 1))
    }

    /**
     * Makes the expander and timeline visible, then fills the steps for the payment state or,
     * failing that, the order state.
     */
    private fun setupProcessTimeline(order: Order) {
        binding.expanderBtn.visibility = View.VISIBLE
        binding.paymentStatusLayout.visibility = View.VISIBLE

        // A reinstated voucher needs no bank transfer, so it shows received and processed at the
        // cancel time and hides the completed step, its connecting line and the info button, then
        // returns before the state-based steps.
        if (order.paymentState == PaymentState.VOUCHER_REINSTATED) {
            setReceivedStep(
                R.string.order_status_reversal_cancel_received,
                DateFormatter.formatDate(order.cancelledOrRefundedAtUtc)
            )
            showProcessedStep(
                R.string.order_status_reversal_voucher_processed,
                order.cancelledOrRefundedAtUtc
            )

            //hide uneeded status indicators
            binding.completedIcon.visibility = View.GONE
            binding.tvCompletedTitle.visibility = View.GONE
            binding.tvCompletedDate.visibility = View.GONE
            binding.bottomLine.visibility = View.GONE
            binding.info.visibility = View.GONE
            return
        }

        // The state-based steps below only run when the voucher was not reinstated.
        when (order.state) {
            OrderState.CANCELLED -> {
                // Cancellers outside these three leave the received and processed steps untouched.
                when (order.cancellingEntity) {
                    CancellingEntity.USER -> {
                        setReceivedStep(
                            R.string.order_status_reversal_cancel_received,
                            DateFormatter.formatDate(order.cancelledOrRefundedAtUtc)
                        )
                        showProcessedStep(
                            R.string.order_status_reversal_cancel_processed,
                            order.cancelledOrRefundedAtUtc
                        )
                        // The estimated-return step is only filled when a cancel time exists;
                        // without one the completed step keeps its current text and graphics.
                        order.cancelledOrRefundedAtUtc
                            ?.let { setEstimatedReturn(order.expectedBankDays, it) }
                    }

                    CancellingEntity.STORE -> {
                            setReceivedStep(
                                R.string.order_status_reversal_cancel_received_by_store,
                                DateFormatter.formatDate(order.cancelledOrRefundedAtUtc)
                            )
                            showProcessedStep(
                                R.string.order_status_reversal_cancel_processed,
                                order.cancelledOrRefundedAtUtc
                            )
                        order.cancelledOrRefundedAtUtc
                            ?.let { setEstimatedReturn(order.expectedBankDays, it) }
                    }

                    CancellingEntity.ADMIN -> {
                            // A support request time, when present, is shown as the received step
                            // instead of the admin cancellation time.
                            if (order.supportReqCreatedAtUtc != null) {
                                setReceivedStep(
                                    R.string.order_status_reversal_support_req_received,
                                    DateFormatter.formatDate(order.supportReqCreatedAtUtc)
                                )
                            } else {
                                setReceivedStep(
                                    R.string.order_status_reversal_cancel_received_by_admin,
                                    DateFormatter.formatDate(order.cancelledOrRefundedAtUtc)
                                )
                            }
                            showProcessedStep(
                                R.string.order_status_reversal_cancel_processed,
                                order.cancelledOrRefundedAtUtc
                            )

                        order.cancelledOrRefundedAtUtc
                            ?.let { setEstimatedReturn(order.expectedBankDays, it) }

                    }

                    else -> Unit
                }
            }

            OrderState.AUTO_REFUNDED,
            OrderState.REFUNDED -> {
                // Falls back to the refund time when no support request time was recorded.
                val supportRequestDate = order.supportReqCreatedAtUtc
                    ?: order.cancelledOrRefundedAtUtc
                setReceivedStep(
                    R.string.order_status_reversal_support_req_received,
                    DateFormatter.formatDate(supportRequestDate)
                )

                showProcessedStep(
                    R.string.order_status_reversal_refund_processed,
                    order.cancelledOrRefundedAtUtc
                )

                order.cancelledOrRefundedAtUtc
                    ?.let { setEstimatedReturn(order.expectedBankDays, it) }

                // Sets the processed date again from the refund time, including when that time is
                // null, which showProcessedStep itself leaves unchanged.
                binding.tvProcessedDate.text =
                    DateFormatter.formatDate(order.cancelledOrRefundedAtUtc)
            }

            else -> Unit
        }
    }

    /** Shows whether order notifications are on, on the screen's notification card. */
    fun setupView(enabled: Boolean) {
        (context as OrderActivity).loyaltyCardBinding.setupView(enabled)
    }

    /**
     * The date is shown as given, already formatted by the caller; a null date leaves the date
     * text empty.
     */
    fun setReceivedStep(title: Int, date: String?) {
        binding.receivedIcon.visibility = View.VISIBLE
        binding.tvReceivedTitle.visibility = View.VISIBLE
        binding.tvReceivedDate.visibility = View.VISIBLE
        binding.tvReceivedTitle.text = context.getText(title)
        binding.tvReceivedDate.text = date
    }

    /**
     * Takes the raw timestamp and formats it here; only when it is non-null does the step get its
     * date, a green connecting line and a check icon, so a missing date shows the title with the
     * default graphics.
     */
    fun showProcessedStep(title: Int, date: String?) {
        binding.processedIcon.visibility = View.VISIBLE
        binding.tvProcessedTitle.visibility = View.VISIBLE
        binding.tvProcessedTitle.text = context.getText(title)
        binding.tvProcessedDate.visibility = View.VISIBLE
        binding.topLine.visibility = View.VISIBLE
        date?.let {
            binding.tvProcessedDate.text = DateFormatter.formatDate(it)
            binding.topLine.setImageDrawable(ResourceUtils.getDrawable(context, R.drawable.gfx_green_vertical_line))
            binding.processedIcon.setImageDrawable(ResourceUtils.getDrawable(context, R.drawable.gfx_check_circle))
        }
    }

    /** An order that gives no bank days ([Order.expectedBankDays] null) counts none. */
    fun setEstimatedReturn(expectedBankDays: Int?, date: String) = setEstimatedReturn(expectedBankDays ?: 0, date)

    /**
     * Fills the completed step with the estimated return text built from the bank days and start
     * time.
     */
    fun setEstimatedReturn(expectedBankDays: Int, date: String) {
        val estimatedText = context.getString(R.string.order_status_reversal_estimated)
        binding.tvCompletedDate.text = String.format(
            estimatedText,
            DateFormatter.formatEstimatedDays(expectedBankDays, date)
        )
        // When DateFormatter reports the return date reached, the bottom line turns green and the
        // completed icon becomes a check.
        if (DateFormatter.isReturnReached(expectedBankDays, date)) {
            binding.bottomLine.setImageDrawable(
                ResourceUtils.getDrawable(
                    context,
                    R.drawable.gfx_green_vertical_line
                )
            )
            binding.completedIcon.setImageDrawable(
                ResourceUtils.getDrawable(
                    context,
                    R.drawable.gfx_check_circle
                )
            )
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * An extension on OrderStatusView, so it uses that view's context and binding; with
         * stateChanged false it sets text, color, optional background and icon at once, otherwise
         * it animates each one.
         */
        fun OrderStatusView.applyStatus(
            background: Int? = null,
            icon: Int,
            text: Int,
            textStyle: Int = R.style.Body1_Bold_Black,
            stateChanged: Boolean,
        ) {
            // Drawable and string are resolved up front, so the delayed end actions only apply
            // ready values.
            val iconDrawable = ResourceUtils.getDrawable(context, icon)
            val stringText = context.getString(text)

            with(binding) {
                if (stateChanged) {
                    // Runs once the text has faded out: sets the new text and color, then fades
                    // back in over 500 ms.
                    val textFadeOutAction: () -> Unit = {
                        tvStatus.text = stringText
                        ViewUtils.setTextColorRes(tvStatus, textStyle)
                        val fadeInListener = AnimationCallbacks(endAction = {tvStatus.alpha = 1f} )
                        tvStatus.animate().alpha(1f).setDuration(500).setListener(fadeInListener)
                    }
                    // A new listener on each fade replaces the previous one, so an end action
                    // fires only for the animation it was set on.
                    val textFadeOutListener = AnimationCallbacks(endAction = textFadeOutAction)
                    tvStatus.animate().alpha(0f).setDuration(500).setListener(textFadeOutListener)

                    val iconFadeOutAction: () -> Unit = {
                        imStatus.setImageDrawable(iconDrawable)
                        val fadeInListener = AnimationCallbacks(endAction = {imStatus.alpha = 1f} )
                        imStatus.animate().alpha(1f).setDuration(500).setListener(fadeInListener)
                    }
                    val iconFadeOutListener = AnimationCallbacks(endAction = iconFadeOutAction)
                    imStatus.animate().alpha(0f).setDuration(500).setListener(iconFadeOutListener)

                    // Only when a background is passed; the animator changes no property and is
                    // used as a 500 ms timer, after which the new background is applied.
                    background?.let {
                        val backgroundColorFadeInAction: () -> Unit = {
                            orderStateBackground.background = ResourceUtils.getDrawable(context, it)
                            orderStateBackground.animate()
                        }
                        val bgFadeInListener = AnimationCallbacks(endAction = backgroundColorFadeInAction)
                        orderStateBackground.animate().setDuration(500).setListener(bgFadeInListener).start()
                    }
                }
                else {
                    // Without a transition every part is applied directly, with no fades.
                    tvStatus.text = stringText
                    ViewUtils.setTextColorRes(tvStatus, textStyle)
                    background?.let {
                        orderStateBackground.background = ResourceUtils.getDrawable(context, it)
                    }
                    imStatus.setImageDrawable(iconDrawable)
                }
            }
        }
    }
}
