/*
 * Shows one voucher's details and lets the user confirm that they want to use it. onCreate reads
 * its arguments from the view model's savedStateHandle. Either a full VoucherDetails under
 * "voucher" is bound at once and only the stores are fetched, or a "voucher_id" is given and
 * everything is fetched. Each voucherState emission goes through bindDetails, which keeps the
 * details for the dialog links and fades the views in. errorState closes the screen, loadingState
 * disables the use button, and the use button returns RESULT_OK to the caller.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail

import android.app.AlertDialog
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.dordalin.ActivityMemberInjector
import androidx.core.content.ContextCompat as ColorUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import app.binding.VoucherDetailBinding as LoyaltyCardBinding
import dates.parseTimestamp
import pricing.PriceFormatter
import extensions.observeState
import extensions.setOnClick
import extensions.loadImage
import ui.setWindowColor

class VoucherDetailActivity : ActivityMemberInjector(15) {

    lateinit var eventTrackingManager: analytics.EventTrackingManager

    val viewModel by viewModels<VoucherDetailViewModel>()
    lateinit var binding: LoyaltyCardBinding
    lateinit var voucherDetails: VoucherDetails
    /**
     * Stays null until the first voucherState emission arrives.
     */
    var filteredStores: Array<FilteredStore>? = null

    /**
     * Enabled from creation, so back always closes the screen; onDestroy detaches it.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoyaltyCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setWindowColor(this, R.color.neutral_10)

        // REGISTER THE CALLBACK FOR BACK PRESS
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // A missing "show_button" argument counts as false, which hides the use button.
        val shouldApplyTransition = viewModel.savedStateHandle.get<Boolean>("show_button") ?: false


        // All seven detail views start fully transparent so that bindDetails can fade them in once
        // data is bound.
        binding.apply {
            // Initialize views as invisible for animation
            ivImage.alpha = 0f                 // Image
            tvVoucherTitle.alpha = 0f          // Title
            tvStatusBanner.alpha = 0f          // Status banner
            tvDescription.alpha = 0f           // Description
            tvMealCount.alpha = 0f             // Meal count
            tvMaxPrice.alpha = 0f              // Max price
            tvValidDate.alpha = 0f             // Valid date

            btnUseVoucher.visibility =
                if (shouldApplyTransition) View.VISIBLE else View.GONE

            toolbar.titleView.setText(R.string.voucher_details_toolbar_title)
        }


        // Every emission rebinds the views. On the cached-details path, this binds the same
        // details a second time after the stores arrive.
        viewModel.voucherState.observeState(this) { (details, stores) ->
            bindDetails(details)
            filteredStores = stores
        }

        viewModel.loadingState.observeState(this) { isLoading ->
            binding.btnUseVoucher.isEnabled = !isLoading
        }

        // Any failed load closes the screen, whatever the exception was.
        viewModel.errorState.observeState(this) {
            finish()
        }

        binding.toolbar.ivToolbarBack.setOnClick {
            onBackPressedDispatcher.onBackPressed()
        }


        // Both dialogs read voucherDetails, so they rely on bindDetails having run at least once
        // before the tap.
        binding.tvViewAdditionalDetails.setOnClick {
            AlertDialog.Builder(this)
                .setTitle(voucherDetails.name)
                .setMessage(voucherDetails.shortDescription)
                .show()
        }

        binding.tvTermsLink.setOnClick {
            AlertDialog.Builder(this)
                .setTitle(voucherDetails.name)
                .setMessage(voucherDetails.terms)
                .show()
        }

        binding.btnUseVoucher.setOnClick {
            setResult(RESULT_OK)
            finish()
        }

        // The cached path is taken only when no "voucher_id" is passed and "voucher" is present.
        // In every other case "voucher_id" must be present, or the !! below throws.
        if ((viewModel.savedStateHandle.get<String>("voucher_id") == null) && (viewModel.savedStateHandle.get<VoucherDetails>(
                "voucher"
            ) != null)
        ) {
            bindDetails(viewModel.savedStateHandle.get("voucher")!!)
            val cachedDetails = viewModel.savedStateHandle.get<VoucherDetails>("voucher")!!
            // The cached details must carry a non-null id, which is used to fetch the stores.
            viewModel.loadFilteredStores(cachedDetails.id!!, cachedDetails)
        } else {
            val voucherId = viewModel.savedStateHandle.get<String>("voucher_id")!!
            viewModel.loadVoucherDetails(voucherId)
        }

        val shouldShowToolbar = viewModel.savedStateHandle.get<Boolean>("show_toolbar") ?: false

        // When the toolbar is hidden, the content root is passed as both the top and bottom
        // element of the transition.
        if (shouldShowToolbar) {
            showToolbar()
        } else {
            binding.toolbar.toolbarLayout.visibility = View.GONE
            val rootView = findViewById<View>(android.R.id.content)!!
            transitionViews(rootView, rootView)
        }
    }

    /**
     * Stores the details for the dialogs, fills each view, then fades in seven views in a
     * staggered order. The view at index i waits (i+3)*50 ms, so the image starts at 150 ms and
     * the valid date at 450 ms, each fading over 200 ms.
     */
    fun bindDetails(voucherDetails: VoucherDetails) {
        this.voucherDetails = voucherDetails

        // Bind data to views
        voucherDetails.logo?.let { imgUrl ->
            loadImage(
                imgUrl,
                binding.ivImage
            )
        }
        binding.tvVoucherTitle.text = voucherDetails.name.orEmpty()

        // A null state leaves the banner untouched. PENDING fills its string with the validFrom
        // date, while other states use their string as is.
        voucherDetails.state?.let { state ->
            binding.tvStatusBanner.apply {
                if (state == VoucherState.PENDING) {
                    text = resources.getString(
                        state.stateString,
                        formatDate(voucherDetails.validFrom)
                    )
                } else {
                    setText(state.stateString)
                }
                setBackgroundResource(state.bannerColor)
                setTextColor(ColorUtils.getColor(this@VoucherDetailActivity, state.textColor))
            }
        }

        binding.tvDescription.text = voucherDetails.shortDescription.orEmpty()

        // itemsLeft both picks the plural form and fills it in, so 1 selects the singular text
        // with "1".
        binding.tvMealCount.text = resources.getQuantityString(
            R.plurals.voucher_details_number_of_meals,
            voucherDetails.itemsLeft,
            voucherDetails.itemsLeft
        )

        // Without a max price, the view keeps whatever text it already had.
        voucherDetails.maxItemPrice?.let {
            binding.tvMaxPrice.text = PriceFormatter.format(it, 1)
        }

        binding.tvValidDate.text = formatDate(voucherDetails.validTo)


        // Start animations
        listOf(
            binding.ivImage,
            binding.tvVoucherTitle,
            binding.tvStatusBanner,
            binding.tvDescription,
            binding.tvMealCount,
            binding.tvMaxPrice,
            binding.tvValidDate
        ).forEachIndexed { index, view ->
            view.animate()
                .alpha(1f)
                .setDuration(200)
                .setStartDelay((index + 3) * 50L)
                .start()
        }
    }

    /**
     * A null date gives "". A timestamp equal to NO_VALUE gives "-". Anything else is shown with
     * date, year and time.
     */
    fun formatDate(date: String?): String {
        val formatted = date?.let {
            date.parseTimestamp().let {
                if (it != NO_VALUE.toLong()) DateUtils.formatDateTime(
                    this,
                    it,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
                )!! else "-"
            }
        } ?: ""
        return formatted
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
    }

    companion object {
        /**
         * A parsed timestamp equal to this is shown as "-" rather than as a date.
         */
        const val NO_VALUE = 0
    }
}

/** Animates the screen's views in ([animateViewsTransition]), as this screen names it. */
private fun VoucherDetailActivity.transitionViews(topElement: android.view.View, bottomElement: android.view.View) =
    animateViewsTransition(topElement, bottomElement)
