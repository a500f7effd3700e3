/*
 * Shows the purchase success screen in one of two layouts, picked by whether the purchase is a
 * parcel. The parcel path crops a header image, loads a confetti animation and schedules one
 * delayed step. For other purchases, a charity flag in saved state switches to a single-button
 * layout. Without it the fragment builds share buttons for installed apps and observes the share
 * result streams. It also adds the bought quantity to the stored impact and may schedule an extra
 * delayed step. The share helper and callback manager go into PurchaseSuccessViewModel and are
 * dropped in onDestroy.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import app.dispatch.ActionCallback
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import animation.LottieLoader
import app.binding.DranoNiaBinding
import app.binding.PurchaseSuccessManufacturerViewBinding as ItemViewHolderBinding
import com.facebook.internal.CallbackManagerImpl
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import u9.LottieCompositionHandler
import app.injection.InjectableFragment
import app.order4.AppSettings2
import app.share.ShareHelper as ShareButtonFactory
import app.share.context
import sharing.ShareType
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomSheetBase
import successactions.ClickAction
import successactions.DelayedStep
import successactions.ResultObserver
import app.ui3.LoadingDialog as AutoShowTracker
import utils.dpToPx
import ui.isNullOrBlankText
import utils.setStatusBarColor
import qe.setSafeOnClickListener

class PurchaseSuccessFragment :
    InjectableFragment(12),
    DialogInterface.OnCancelListener {

    companion object {
        const val defaultValue = 0
    }


    private val viewModel by activityViewModels<PostPurchaseViewModel>()

    /**
     * Scoped to this fragment, unlike viewModel, which is shared with the host activity.
     */
    @get:JvmName("successViewModelLazy") // getSuccessViewModel() below is the public accessor
    private val successViewModel by viewModels<PurchaseSuccessViewModel>()

    /**
     * Only one of binding and manufacturerBinding is set, depending on the layout chosen in
     * onCreateView.
     */
    var binding: DranoNiaBinding? = null
    var manufacturerBinding: ItemViewHolderBinding? = null
    var bottomSheet: BottomSheetBase? = null
    /**
     * Every share button added to the sharing layout, kept so onCancel can make them clickable
     * again.
     */
    val shareButtons: ArrayList<Button> = arrayListOf()
    /**
     * Assigned only in the regular-purchase branch of onViewCreated.
     */
    lateinit var callbackManager: CallbackManagerImpl

    /**
     * Created on first access in onResume and cast there to the dialog type before show is called.
     */
    val tracker = lazy(ActionCallback(25, this))

    fun getPostPurchaseViewModel(): PostPurchaseViewModel {
        return viewModel
    }

    fun getSuccessViewModel(): PurchaseSuccessViewModel {
        return successViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        requireActivity().window.setStatusBarColor(requireActivity(), R.color.beige_10)

        // The same flag is read again in onViewCreated, which relies on the matching binding being
        // the one set here.
        if (viewModel.isManufacture) {
            val layout = layoutInflater.inflate(R.layout.purchase_success_manufacturer_view, null, false)

            val itemViewHolderBinding = ItemViewHolderBinding.bind(layout)

            manufacturerBinding = itemViewHolderBinding

            return itemViewHolderBinding.root
        } else {
            val layout = layoutInflater.inflate(R.layout.purchase_success_view, null, false)

            val dranoNiaBinding = DranoNiaBinding.bind(layout)

            binding = dranoNiaBinding

            return dranoNiaBinding.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        manufacturerBinding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards every activity result to the share callback manager, which is assigned only on
        // the regular-purchase path.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs when a dialog using this fragment as its cancel listener is cancelled, making each
        // share button clickable again.
        shareButtons.forEach { it.isClickable = true }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (viewModel.isManufacture) {
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.parcel)

            // Keeps the full width and only the top 210.dpToPx() pixel rows; createBitmap throws
            // if that height exceeds the decoded bitmap's height.
            val bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, 210.dpToPx())

            manufacturerBinding!!.tophalfImage.setImageBitmap(bitmap2)

            LottieLoader
                .fromAsset(requireContext(), "mnu_purchase_confetti_box.json")
                .addListener(LottieCompositionHandler(4, this))

            val btnBrowseParcels = manufacturerBinding!!.btnBrowseParcels

            btnBrowseParcels.setSafeOnClickListener(ClickAction(this, 1))

            // Posted on the main looper, so DelayedStep code 0 runs 500 ms later on the UI thread.
            Handler(Looper.getMainLooper()).postDelayed(DelayedStep(this, 0), 500)
        } else {
            // A missing key or false both count as not charity.
            val isCharity = viewModel.savedStateHandle.get<Boolean>("IS_CHARITY") == true

            if (isCharity) {
                // INVISIBLE rather than GONE keeps the hidden views' space, so the remaining views
                // stay where the layout puts them.
                binding!!.apply {
                    tvHashTag.visibility = View.INVISIBLE
                    sharingLayout.visibility = View.INVISIBLE
                    btnNegative.visibility = View.INVISIBLE
                    btnPositive.apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.charity_post_purchase_positive_btn)

                        setSafeOnClickListener(ClickAction(this@PurchaseSuccessFragment, 0))
                    }
                    title.text = getString(R.string.charity_post_purchase_title)

                    description.text = getString(R.string.charity_post_purchase_description)
                }
            } else {
                // The view model gets the same instance, so results forwarded in onActivityResult
                // reach the share flow it drives.
                this.callbackManager = CallbackManagerImpl()

                getSuccessViewModel().callbackManager = callbackManager

                val shareButtonFactory = ShareButtonFactory(requireActivity())

                val context = shareButtonFactory.context

                getSuccessViewModel().sharer = shareButtonFactory

                val buttons = mutableListOf<Button>()

                val hasFacebook =
                    try {
                        // getApplicationInfo throws NameNotFoundException when the package is not
                        // found, which the catch turns into false.
                        context.packageManager.getApplicationInfo("com.facebook.katana", 0)

                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }

                if (hasFacebook) {
                    buttons.add(shareButtonFactory.createButton(ShareType.FACEBOOK, R.drawable.share_button_facebook_purchase))
                }

                val hasInstagram =
                    try {
                        context.packageManager.getApplicationInfo("com.instagram.android", 0)

                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }

                if (hasInstagram) {
                    buttons.add(shareButtonFactory.createButton(ShareType.INSTAGRAM, R.drawable.share_button_instagram_purchase))
                }

                val hasSnapchat =
                    try {
                        context.packageManager.getApplicationInfo("com.snapchat.android", 0)

                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }

                if (hasSnapchat) {
                    buttons.add(shareButtonFactory.createButton(ShareType.SNAPCHAT, R.drawable.share_button_snapchat_purchase))
                }

                val hasTwitter =
                    try {
                        context.packageManager.getApplicationInfo("com.twitter.android", 0)

                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }

                // Twitter is only added while at most two share buttons are present
                if (hasTwitter && buttons.size <= 2) {
                    buttons.add(shareButtonFactory.createButton(ShareType.TWITTER, R.drawable.share_button_twitter_purchase))
                }

                // The generic button is always appended, so the layout holds one to four buttons.
                // For example, with Facebook, Instagram and Snapchat installed the size is 3, so
                // Twitter is skipped and generic makes 4.
                buttons.add(shareButtonFactory.createButton(ShareType.GENERIC, R.drawable.share_button_generic_purchase))

                buttons.forEach {
                    binding!!.sharingLayout.addView(it)

                    shareButtons.add(it)

                    // Every share button gets the same listener built from code 15 and this
                    // fragment.
                    it.setOnClickListener(app.ui3.ClickListeners(15, this))
                }

                val successStateObserver = ResultObserver(this, 2)

                val errorStateObserver = ResultObserver(this, 1)

                val cancelStateObserver = ResultObserver(this, 0)

                // Observed with the view's lifecycle, so delivery stops at onDestroyView and each
                // observer is added again with each new view.
                getSuccessViewModel().successState.observe(viewLifecycleOwner, successStateObserver)

                getSuccessViewModel().errorState.observe(viewLifecycleOwner, errorStateObserver)

                getSuccessViewModel().cancelState.observe(viewLifecycleOwner, cancelStateObserver)

                val btnNegative = binding!!.btnNegative

                // The negative and positive buttons share ClickAction and differ by codes 2 and 3.
                btnNegative.setSafeOnClickListener(ClickAction(this, 2))

                val btnPositive = binding!!.btnPositive

                btnPositive.setSafeOnClickListener(ClickAction(this, 3))

                AppSettings2.getUserImpact().apply {
                    // A missing QUANTITY adds defaultValue, 0. The updated impact is saved on each
                    // pass through this branch.
                    magicBagCount += viewModel.savedStateHandle.get<Int>("QUANTITY") ?: defaultValue

                    AppSettings2.saveUserImpact(this)
                }

                if (getSuccessViewModel().userRepository.getUserSettings().showManufacturerItems) {
                    // The cast throws ClassCastException if the host is not a
                    // PostPurchaseActivity.
                    val activity = requireActivity() as PostPurchaseActivity

                    val hasEmail = !isNullOrBlankText(activity.getUserManager().user.email)

                    // Requires a non-blank email and neither a phone nor a notification prompt
                    // pending. DelayedStep code 2 is then posted at 400 ms, before the 500 ms step
                    // below.
                    val shouldShowPhoneScreen =
                        hasEmail && !activity.shouldAskPhone() && !activity.shouldAskNotifications()

                    if (shouldShowPhoneScreen) {
                        Handler(Looper.getMainLooper()).postDelayed(DelayedStep(this, 2), 400)
                    }
                }
            }

            // Runs for both the charity and the regular layout, 500 ms after the view is created.
            Handler(Looper.getMainLooper()).postDelayed(DelayedStep(this, 1), 500)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the view model's references to the share helper built from the activity and to
        // the callback manager.
        getSuccessViewModel().sharer = null
        getSuccessViewModel().callbackManager = null
    }

    override fun onResume() {
        super.onResume()

        (tracker.value as AutoShowTracker).show()
    }
}

/** Whether the purchase was a parcel's ([PostPurchaseViewModel.isManufacture]), as this screen reads it. */
private val PostPurchaseViewModel.isManufacture get() = isManufacture()
