/*
 * Binds one of two bottom-sheet layouts, picked by mode at construction: mode 1 fills a
 * loyalty-card status dialog from a punch count, price and label, and any other mode fills the
 * order redeem sheet from an order. Each public constructor packs its typed arguments into the
 * same six untyped fields, and invoke casts them back. The order of arguments in each this(...)
 * call must therefore match the casts in the branch that reads them. The binder is a Function1
 * that takes the view binding, wires texts, visibility, animations and click listeners, and
 * returns Unit.
 */
package app.ui.actions

import com.adyen.checkout.qrcode.DialogClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import java.math.RoundingMode
import java.text.DecimalFormat
import sheet.SheetVisibilityState
import app.ui.compose.SheetCallback
import orderpickup.ConfirmCallback
import app.banner.ActionClickListener
import app.orders.OrderSwipeHandler
import app.orders.SeekBarListener
import app.orders.LottieStatusListener
import app.howitworks.AnimationStartConsumer
import navigation.AnimationCallbacks
import app.binding.LoyaltyCardStatusDialogBinding
import app.binding.OrderRedeemBottomSheetBinding
import animation.LottieLoader
import tasks.TaskScope
import utils.DimensionUtils
import extensions.ViewExtensions
import formatting.StringFormatter
import preferences.UnitPreferences

/**
 * Private constructor holding all state; fields change meaning per mode, e.g. punches is the stamp
 * count in mode 1 but the redeem-state snapshot in mode 2, and payload is the label String or the
 * Order.
 */
class OrderSheetBinder private constructor(
    val mode: Int,
    val punches: Int,
    val payload: Any?,
    val primary: Any?,
    val secondary: Any?,
    val listener: Any?
) : Function1<Any?, Any?> {

    /**
     * Loyalty dialog form: label goes to payload, price to primary, callback to secondary and
     * close to listener.
     */
    constructor(punches: Int, price: Price, label: String, callback: ConfirmCallback, close: () -> Unit) :
        this(1, punches, label, price, callback, close)

    /**
     * Redeem sheet form: the snapshot lands in punches, the order in payload, scope in primary,
     * sheet state in secondary and the swipe handler in listener.
     */
    constructor(order: Order?, coroutineScope: TaskScope, bottomSheetState: SheetVisibilityState, redeemStateSnapshot: Int, swipeHandler: OrderSwipeHandler) :
        this(2, redeemStateSnapshot, order, coroutineScope, bottomSheetState, swipeHandler)

    override fun invoke(o: Any?): Any? {
        when (mode) {
            1 -> {
                // These casts throw ClassCastException if invoke receives the other layout's
                // binding or fields packed by the other constructor.
                val binding = o as LoyaltyCardStatusDialogBinding
                val price = primary as Price
                val label = payload as String
                val callback = secondary as ConfirmCallback
                val close = listener as () -> Unit
                binding.cvLoyaltyCard.updateStamps(punches)
                binding.cvLoyaltyCard.price = price
                binding.cvLoyaltyCard.label = label
                // Counts 1 through 8 choose the multi-punch texts and 9 takes the celebration
                // branch; 0, negatives and anything above 9 change no texts and only get the click
                // listeners below.
                val multiPunch = if (1 <= punches && punches < 9) 1 else 0
                val description = binding.descriptionView
                val title = binding.tvDialogTitle
                val button = binding.button
                val root = binding.rootView
                if (multiPunch != 0) {
                    title.text = root.getContext().getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_multi_punch_title)
                    description.text = root.getContext().getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_multi_punch_description)
                    button.text = root.getContext().getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_multi_punch_button)
                } else if (punches == 9) {
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the normal title and
                    // card hide while the ninth-punch title and animation view show.
                    title.setVisibility(8)
                    binding.tvDialogTitleNine.setVisibility(0)
                    val string = root.getContext().getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_maximum_punches_description)
                    val dranoNia = if (UnitPreferences.useImperialUnits) root.getContext().getString(R.string.co2e_saved_lb_value) else root.getContext().getString(R.string.co2e_saved_kg_value)
                    // Truncates to one decimal: with 9 punches metric gives 22.5, and imperial
                    // gives 22.5 × 2.2046 ≈ 49.603, shown as 49.6 rather than rounded.
                    val format = DecimalFormat("#.#").apply { roundingMode = java.math.RoundingMode.DOWN }
                    // 2.5 per punch in kg; 2.2046 converts kg to lb
                    val co2Saved = if (UnitPreferences.useImperialUnits) {
                        val savedInKg = (punches * 2.5f)
                        StringFormatter.formatArgs(arrayOf(format.format(savedInKg * 2.2046f)), 1, dranoNia, "format(format, *args)")
                    } else {
                        StringFormatter.formatArgs(arrayOf(format.format(punches * 2.5f)), 1, dranoNia, "format(format, *args)")
                    }
                    // The unit-aware amount is inserted into the description template as its only
                    // argument.
                    description.text = String.format(string, *arrayOf(co2Saved))
                    button.text = root.getContext().getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_maximum_punches_button)
                    binding.cvLoyaltyCard.visibility = 8
                    val animationView = binding.laAnimationNine
                    animationView.setVisibility(0)
                    val context = root.getContext()
                    // Two assets load separately, each with its own listener on the same binding.
                    LottieLoader.fromAsset(context, "loyalty_card_animation_9th_purchase_celebration.json").addListener(LottieStatusListener(binding, 2))
                    LottieLoader.fromAsset(context, "loyalty_card_confetti_explosion.json").addListener(LottieStatusListener(binding, 3))
                }
                // Both listeners are set in every mode-1 case, whatever the punch count.
                button.setOnClickListener(DialogClickListener(14, callback))
                binding.closeButton.setOnClickListener(ActionClickListener(3, close))
                return Unit
            }
        }

        // Any mode other than 1 reaches this redeem-sheet path.
        val binding = o as OrderRedeemBottomSheetBinding
        // Writes the formatted quantity into the label; a null order passes a null argument.
        binding.quantityLabel.also {
            val string = binding.rootView.getContext().getString(R.string.order_status_quantity)
            val order = payload as Order?
            StringFormatter.formatInto(arrayOf(order?.quantity), 1, string, "format(format, *args)", it)
        }
        // Shows the order info, clears the root background and hides the tap-to-collect view.
        binding.coordinatorLayout.setVisibility(0)
        binding.rootView.background = null
        binding.orderInfoLayout.setVisibility(0)
        binding.tapToCollectView.setVisibility(8)
        val order = payload as Order?
        binding.bigOrderIdView.text = order?.orderId
        // Only a REDEEMED order fades the redeemer out over 250 ms; when the fade ends,
        // AnimationStartConsumer runs with the binding, scope and sheet state.
        if (order?.state == OrderState.REDEEMED) {
            val scope = primary as TaskScope
            val bottomSheetState = secondary as SheetVisibilityState
            binding.orderRedeemer.animate().alpha(0f).setDuration(250L)
                .setListener(AnimationCallbacks(null, null, 15).apply {
                    this.onEnd = AnimationStartConsumer(2, binding, scope, bottomSheetState)
                }).start()
        }
        // A positive snapshot value disables the collect slider, yet the swipe listener below is
        // still attached.
        if (punches > 0) {
            ViewExtensions.disable(binding.orderRedeemer.binding.slideCollect)
        }
        // Quantity falls back to 1 when the order or its quantity is null.
        DimensionUtils.bindStoreAndItem(binding.rootView.getContext(), binding.storeNameBottomSheet, order?.storeNameAndBranch, binding.tvBottomsheetItemName, order?.itemName, order?.quantity ?: 1)
        // Reads secondary and primary again as sheet state and scope, so these casts run for every
        // order state, not only REDEEMED.
        ViewExtensions.setClickAction(binding.imClose, SheetCallback(2, secondary as SheetVisibilityState, primary as TaskScope))
        binding.orderRedeemer.binding.slideCollect.setOnSeekBarChangeListener(SeekBarListener(listener as OrderSwipeHandler, binding, 1))
        return Unit
    }
}
