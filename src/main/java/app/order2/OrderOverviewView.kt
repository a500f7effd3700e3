package app.order2

import app.order2.SwitchableFunction3 as OrderClickListener
import app.order2.SwitchableFunction4 as OrderItemClickListener
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.discover.DispatchLambda
import app.checkout.LayoutCallbackListener
import app.widgets.StoreInfoView
import app.lazylist.LinkClickHandler
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import app.binding.OrderOverviewBinding
import widgets.ClickableLinkSpan
import util.DateFormatter
import pricing.PriceFormatter
import qe.setSafeOnClickListener
import extensions.toLinkOpenTag
import utils.DimensionUtils
import androidx.core.content.ContextCompat as ColorUtils
import util.ViewUtils
import o8.DocumentType

class OrderOverviewView 
    @JvmOverloads constructor(context: OrderActivity
    ) : OrderSectionView(context) {

    private val binding: OrderOverviewBinding
    private var pickupDocumentUrl: String? = null
    private var lastOrderState: OrderState? = null

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.order_overview_module, this, false)
        addView(view)

        fun req(id: Int): View {
            return ViewUtils.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Every view is looked up in layout order; views that are only required are checked but not kept
        val btnNeedHelp = req(R.id.btnNeedHelp) as TextView
        req(R.id.cancelInfoIcon) as ImageView
        val cancelLayout = req(R.id.cancelLayout) as ConstraintLayout
        req(R.id.charityDocumentIcon) as ImageView
        val charityDocumentTxt = req(R.id.charityDocumentTxt) as TextView
        val charityDocumentsLayout = req(R.id.charityDocumentsLayout) as ConstraintLayout
        req(R.id.clockIcon) as ImageView
        val collectionInfoLayout = req(R.id.collectionInfoLayout) as ConstraintLayout
        req(R.id.extraInfoIcon) as ImageView
        val extraInfoLayout = req(R.id.extraInfoLayout) as ConstraintLayout
        val foodSafetyBtn = req(R.id.foodSafetyBtn) as TextView
        req(R.id.foodSafetyIcon) as ImageView
        val foodSafetyLayout = req(R.id.foodSafetyLayout) as ConstraintLayout
        req(R.id.idIcon) as TextView
        val idLayout = req(R.id.idLayout) as ConstraintLayout
        val idNumber = req(R.id.idNumber) as TextView
        req(R.id.idTitle) as TextView
        val imCopyContent = req(R.id.imCopyContent) as ImageView
        req(R.id.packagingIcon) as ImageView
        val packagingLayout = req(R.id.packagingLayout) as ConstraintLayout
        val parentLayout = req(R.id.parentLayout) as LinearLayout
        req(R.id.paymentIcon) as ImageView
        val paymentLayout = req(R.id.paymentLayout) as ConstraintLayout
        req(R.id.paymentTitle) as TextView
        val priceContainer = req(R.id.priceContainer) as LinearLayout
        val priceLayout = req(R.id.priceLayout) as ConstraintLayout
        req(R.id.regularItemLL) as LinearLayout
        val statusCard = req(R.id.statusCard) as CardView
        val storeAddress = req(R.id.storeAddress) as TextView
        req(R.id.storeChevron) as ImageView
        req(R.id.storeIcon) as ImageView
        val storeInfoLayout = req(R.id.storeInfoLayout) as ConstraintLayout
        val tvCancelAction = req(R.id.tvCancelAction) as TextView
        val tvCancelInfo = req(R.id.tvCancelInfo) as TextView
        val tvCollectDate = req(R.id.tvCollectDate) as TextView
        val tvCollectTime = req(R.id.tvCollectTime) as TextView
        val tvExtraInfo = req(R.id.tvExtraInfo) as TextView
        val tvFoodSafety = req(R.id.tvFoodSafety) as TextView
        val tvItemName = req(R.id.tvItemName) as TextView
        val tvPackaging = req(R.id.tvPackaging) as TextView
        val tvPaymentUsed = req(R.id.tvPaymentUsed) as TextView
        val tvQuantityLabel = req(R.id.tvQuantityLabel) as TextView
        val tvStoreName = req(R.id.tvStoreName) as TextView
        req(R.id.uncollectedMessage) as TextView
        val uncollectedMessageLayout = req(R.id.uncollectedMessageLayout) as ConstraintLayout

        this.binding =  OrderOverviewBinding(
            view as LinearLayout,
            btnNeedHelp,
            cancelLayout,
            charityDocumentTxt,
            charityDocumentsLayout,
            collectionInfoLayout,
            extraInfoLayout,
            foodSafetyBtn,
            foodSafetyLayout,
            idLayout,
            idNumber,
            imCopyContent,
            packagingLayout,
            parentLayout,
            paymentLayout,
            priceContainer,
            priceLayout,
            statusCard,
            storeAddress,
            storeInfoLayout,
            tvCancelAction,
            tvCancelInfo,
            tvCollectDate,
            tvCollectTime,
            tvExtraInfo,
            tvFoodSafety,
            tvItemName,
            tvPackaging,
            tvPaymentUsed,
            tvQuantityLabel,
            tvStoreName,
            uncollectedMessageLayout,
        )

        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupOnClickListeners(order: Order) {
        binding.extraInfoLayout.setSafeOnClickListener(OrderClickListener(this, 1))
        
        binding.btnNeedHelp.setSafeOnClickListener(OrderClickListener(this, 2))
        
        binding.imCopyContent.setSafeOnClickListener(OrderItemClickListener(this, order, 0))
        
        binding.storeInfoLayout.setSafeOnClickListener(OrderItemClickListener(this, order, 1))
        
        binding.tvStoreName.setSafeOnClickListener(OrderItemClickListener(this, order, 2))
    }
    
    override fun bindOrder(order: Order) {
        this.order = order

        val stateChanged = lastOrderState != null && lastOrderState != order.state
        lastOrderState = order.state

        val pickupToday = context.getString(R.string.generic_collection_time_label_today)
        val pickupTomorrow = context.getString(R.string.generic_collection_time_label_tomorrow)
        val pickupDate = DateFormatter.formatPickupDate(context, order.pickupInterval?.intervalStart)
        val uncollectedDate = DateFormatter.formatDate(getContext(), order.pickupInterval?.intervalStart)
        var offsetSystemZone: ZoneOffset? = null
        val now = Instant.now()
        var timeZoneId: String? = null
        var areZonesSame = true
        order.storeTimeZone?.let { tz  ->
            val zoneId = ZoneId.of(tz).rules.getOffset(now)
            offsetSystemZone = zoneId
            areZonesSame = (ZoneId.systemDefault().rules.getOffset(now) == zoneId)
            timeZoneId = "GMT" + ZoneId.of(tz).rules.getOffset(Instant.now())
        }

        this.setupOnClickListeners(order)
        if (order.state != OrderState.REFUNDED_OR_CANCELLED) {
            order.pickupInterval?.let { pickupInterval ->
                binding.collectionInfoLayout.visibility = View.VISIBLE
                binding.tvCollectTime.text = when {
                    offsetSystemZone != null && !areZonesSame -> {
                        val timezoneTime = getContext().getString(R.string.order_status_collect_time_with_timezone).format(
                            DateFormatter.formatTime(getContext(), pickupInterval.intervalStart),
                            DateFormatter.formatTime(getContext(), pickupInterval.intervalEnd),
                            DateFormatter.formatTimeInZone(order.pickupInterval?.intervalStart, order.storeTimeZone),
                            DateFormatter.formatTimeInZone(order.pickupInterval?.intervalEnd, order.storeTimeZone),
                            timeZoneId ?: "-"
                        )
                        timezoneTime
                    }
                    else -> {
                        getContext().getString(R.string.order_status_collect_time).format(
                            DateFormatter.formatTime(getContext(), pickupInterval.intervalStart),
                            DateFormatter.formatTime(getContext(), pickupInterval.intervalEnd)
                        )
                    }
                }
            }

            binding.priceContainer.removeAllViews()
            if (order.orderType != OrderType.CHARITY) {
                val totalAmountView = StoreInfoView(
                    getContext(), resources.getString(R.string.checkout_view_label_total_amount),
                    PriceFormatter.formatPrice(order.totalPrice, 1)
                )
                binding.priceContainer.addView(totalAmountView)
            }
        }

        binding.tvQuantityLabel.text = getContext().getString(R.string.order_status_quantity).format(order.quantity)
        binding.tvStoreName.text = order.storeName
        binding.storeAddress.text = order.pickupLocation?.address?.streetAddress
        order.itemCollectionInfo?.let { collectionInformation ->
            binding.extraInfoLayout.visibility = View.VISIBLE
            binding.tvExtraInfo.text = collectionInformation
        }

        var buffetInstructions: String? = null
        if (order.isBuffet) {
            buffetInstructions = order.buffetHandlingInstruction ?: resources.getString(R.string.item_view_buffet_instructions)
        }
        buffetInstructions = when {
            !order.foodHandlingInstruction.isNullOrBlank() && buffetInstructions != null -> buffetInstructions + " \n" + "\n" + " " + order.foodHandlingInstruction
            order.foodHandlingInstruction.isNullOrBlank() -> buffetInstructions
            else -> order.foodHandlingInstruction
        }

        binding.apply {
            if (buffetInstructions != null) {
                tvFoodSafety.text = buffetInstructions
                foodSafetyLayout.visibility = View.VISIBLE
                foodSafetyLayout.setSafeOnClickListener(
                    DispatchLambda(
                        this@OrderOverviewView, 4, buffetInstructions
                    )
                )


                tvFoodSafety.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutCallbackListener(tvFoodSafety, tvFoodSafety, foodSafetyBtn, 8)
                )


            } else {
                foodSafetyLayout.visibility = View.GONE;
            }
        }

        if (order.state != OrderState.ACTIVE){
            order.paymentMethodDisplayName?.let{paymentName ->
                binding.paymentLayout.visibility = View.VISIBLE
                binding.tvPaymentUsed.text = paymentName
            }

            binding.idLayout.visibility = View.VISIBLE
            binding.idNumber.text = order.orderId
        }


        if ((order.state == OrderState.REFUNDED_OR_CANCELLED) && stateChanged) {
            binding.parentLayout.layoutTransition = null
            binding.cancelLayout.visibility = View.GONE
            binding.collectionInfoLayout.visibility = View.GONE
            binding.tvCancelAction.visibility = View.GONE
        }

        binding.btnNeedHelp.visibility = when(order.isSupportAvailable) {
            true -> View.VISIBLE;
            false -> View.GONE;
        }

        when (order.state) {
            OrderState.ACTIVE -> {
                binding.tvCollectDate.text = getContext().getString(R.string.order_status_collect_date_pre)
                    .format("${if (DateFormatter.isToday(checkNotNull(order.pickupInterval?.intervalStart))) pickupToday
                        else if (DateFormatter.isTomorrow(checkNotNull(order.pickupInterval?.intervalStart))) pickupTomorrow
                        else ""}", pickupDate)

                binding.uncollectedMessageLayout.visibility = View.GONE
                binding.priceLayout.background = null
                showPackagingOption(order.packagingOption)
            }

            OrderState.COLLECTED -> {
                binding.tvCollectDate.text = String.format(getContext().getString(R.string.order_status_collect_date_post), uncollectedDate)
                binding.cancelLayout.visibility = View.GONE
                binding.uncollectedMessageLayout.visibility = View.GONE
            }

            OrderState.PREORDERED,
            OrderState.REFUNDED_OR_CANCELLED,
            OrderState.EXPIRED,
            OrderState.ABORTED -> {
                binding.tvCollectDate.text = String.format(getContext().getString(R.string.order_purchased), DateFormatter.formatDate(getContext(), order.timeOfPurchase))
                binding.tvCollectTime.visibility = View.GONE
                binding.cancelLayout.visibility = View.GONE
            }

            OrderState.UNREDEEMED_CHARITY -> {
                binding.cancelLayout.visibility = View.GONE
                binding.tvCollectDate.text = String.format(getContext().getString(R.string.order_status_collect_date_unredeemed_pre), uncollectedDate)
                binding.collectionInfoLayout.visibility = View.VISIBLE
                binding.uncollectedMessageLayout.visibility = View.GONE
            }

            OrderState.UNREDEEMED_NON_CHARITY -> {
                binding.cancelLayout.visibility = View.GONE
                binding.collectionInfoLayout.visibility = View.VISIBLE
                binding.tvCollectDate.text = String.format(getContext().getString(R.string.order_status_collect_date_unredeemed_pre), uncollectedDate)
                binding.extraInfoLayout.visibility = View.GONE

                if (stateChanged) {
                    binding.uncollectedMessageLayout.visibility = View.VISIBLE
                }
                binding.packagingLayout.visibility = View.GONE
            }

            else -> {}
        }

        DimensionUtils
            .bindStoreAndItemName(
                getContext(),
                binding.tvStoreName,
                order.storeNameAndBranch,
                binding.tvItemName,
                order.itemName,
                order.quantity
            )

        this.binding.tvCancelAction.setSafeOnClickListener(OrderClickListener(this, 0))

        if (order.orderType === OrderType.CHARITY) {
            val linkColor: ColorStateList = ColorUtils.getColorStateList(context, R.color.neutral_70)!!

            binding.charityDocumentTxt.setLinkTextColor(linkColor)
            binding.charityDocumentTxt.movementMethod = LinkMovementMethod.getInstance()
            showPackagingOption(order.packagingOption)


            when (order.state) {
                OrderState.COLLECTED -> {
                    this.order?.let { order ->
                        order.additionalOrderInformation?.let{ additionalInfo ->
                            additionalInfo.redeemedAt?.let { redeemedAt ->
                                additionalInfo.nameOfRedeemer?.let { nameOfRedeemer ->
                                    val purchaseDate = DateFormatter.formatDate(getContext(), redeemedAt)

                                    binding.tvCollectTime.visibility = View.GONE

                                    binding.tvCollectDate.text = getContext().getString(R.string.charity_order_view_collected_info)
                                        .format(
                                            DateFormatter.formatShortDate(redeemedAt),
                                            purchaseDate,
                                            nameOfRedeemer
                                        )
                                }
                            }
                        }
                    }

                    binding.charityDocumentsLayout.visibility = View.VISIBLE
                    if (order.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true) {
                        val value: String? = pickupDocumentUrl
                        val part2: CharSequence = if (value != null) {
                            val text: String = getContext().getString(R.string.charity_order_view_pickup_document_txt).format(
                                value.toLinkOpenTag(), "</a>"
                            )
                            this.order?.orderId?.let { orderId ->
                                this.buildLinkText(text, value, DocumentType.PICKUP_DOCUMENT, orderId)
                            } ?: getContext().getString(R.string.charity_order_view_pickup_document_wait)
                        }
                        else
                        {
                            getContext().getString(R.string.charity_order_view_pickup_document_wait)
                        }

                        binding.charityDocumentTxt.text = part2
                    }
                    else
                    {
                        binding.charityDocumentTxt.text = getContext().getString(R.string.charity_order_view_pickup_document_wait)
                    }
                }

                else -> {
                    binding.charityDocumentTxt.text = this.order?.additionalOrderInformation?.let { additionalInfo ->
                            additionalInfo.manifestUrl?.let { manifestUrl ->
                                this.binding.charityDocumentsLayout.visibility = View.VISIBLE
                                val text: String = getContext().getString(R.string.charity_order_view_manifest_txt).format(manifestUrl.toLinkOpenTag(), "</a>")
                                this.buildLinkText(text, manifestUrl, DocumentType.MANIFEST, checkNotNull(this.order).orderId)
                            }
                        }
                }
            }

            this.order?.apply {
                additionalOrderInformation?.apply {
                    charityItemDescription?.let { description ->
                        binding.packagingLayout.visibility = View.VISIBLE
                        binding.tvPackaging.text = description
                    }
                }
            }

            if (this.order?.additionalOrderInformation?.charityItemDescription == null) {
                binding.packagingLayout.visibility = View.GONE
            }
        }
    }

    fun buildLinkText(s: String, url: String, documentType: DocumentType, orderId: String?): SpannableString {
        val stripHtml = DimensionUtils.fromHtml(s)
        val spannableString = SpannableString(stripHtml)
        val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        // Replace plain URL spans with clickable spans that report the opened document
        for (urlSpan in spans) {
            val clickableLinkSpan =
                ClickableLinkSpan(
                    getContext(),
                    LinkClickHandler(this, url, documentType, orderId, 5),
                    url
                )
            val spanStart = spannableString.getSpanStart(urlSpan)
            val spanEnd = spannableString.getSpanEnd(urlSpan)
            spannableString.removeSpan(urlSpan)
            spannableString.setSpan(clickableLinkSpan, spanStart, spanEnd, 0)
        }
        return spannableString
    }

    fun setCancelVisible(visible: Boolean) {
        binding.cancelLayout.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.tvCancelInfo.text = getContext().getText(R.string.order_cancel_order_help_text)
        }
    }

    fun showPackagingOption(options: PackagingOptions) {
        binding.tvPackaging.text = getContext().getString(options.stringId)

        binding.packagingLayout.visibility = if (options !== PackagingOptions.UNKNOWN) VISIBLE else GONE
    }

    /** Shows or hides the cancel row ([setCancelVisible]), as the order observer names it. */
    fun setCancelOptionVisible(visible: Boolean) = setCancelVisible(visible)

    /** Tells that the store has changed the collection time. */
    fun showProlongedOrderSubtitle() {
        binding.extraInfoLayout.visibility = View.VISIBLE
        binding.tvExtraInfo.text = getContext().getString(R.string.order_collection_time_changed)
    }

    /** Hides the collection time. */
    fun hidePickupIntervalSubtitle() {
        binding.tvCollectTime.visibility = View.GONE
    }

    fun setCharityPickupDocumentUrlAndShowLink(documentUrl: String) {
        pickupDocumentUrl = documentUrl

    }
}
