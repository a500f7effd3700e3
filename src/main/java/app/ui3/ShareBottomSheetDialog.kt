/*
 * Shows a bottom sheet offering story and feed share targets and routes taps and cancel to the
 * caller's actions. The init block inflates the content, fills each box from its matching
 * ShareTarget, attaches BottomSheetClickListener to both icons and then configures the sheet
 * behavior. The listener later reads onStoryClick and onFeedClick from this dialog.
 */
package app.ui3

import actions.ShareAction
import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.checkout.SheetStateCallback
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.InstagramBottomSheetSelectorBinding
import app.share.ShareTarget
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomSheetBase

class ShareBottomSheetDialog(
    context: Context,
    buttons: ArrayList<ShareTarget>,
    storyListener: ShareAction,
    feedListener: ShareAction,
    onCancelListener: PurchaseSuccessFragment
) : BottomSheetBase(context, R.style.AppBottomSheetDialogTheme) {

    val onStoryClick: Runnable = storyListener

    val onFeedClick: Runnable = feedListener

    /**
     * The fragment itself serves as the cancel listener, registered in init.
     */
    val onCancelListener: DialogInterface.OnCancelListener = onCancelListener

    val binding: InstagramBottomSheetSelectorBinding

    init {
        binding = InstagramBottomSheetSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the Instagram story and feed share targets are shown.
        for (target in buttons) {
            val icon = target.icon
            val componentClassName = target.activityName
            if (componentClassName == "com.instagram.share.handleractivity.StoryShareHandlerActivity") {
                binding.storyIcon.background = icon
                binding.storyText.setText(getContext().getText(R.string.purchase_success_shareable_instagram_story))
                binding.storyBox.visibility = View.VISIBLE
            } else if (componentClassName == "com.instagram.share.handleractivity.ShareHandlerActivity") {
                binding.feedText.setText(getContext().getText(R.string.purchase_success_shareable_instagram_feed))
                binding.feedIcon.background = icon
                binding.feedBox.visibility = View.VISIBLE
            }
        }

        binding.storyIcon.setOnClickListener(BottomSheetClickListener(this, 0))
        binding.feedIcon.setOnClickListener(BottomSheetClickListener(this, 1))
        setOnCancelListener(this.onCancelListener)

        // Reads the behavior from the content root's parent, which exists only after
        // setContentView above, so this must stay below it.
        val behavior = BottomSheetBehavior.from(binding.root.parent as View)
        behavior.state = 3
        behavior.setBottomSheetCallback(SheetStateCallback(2, this))

        // Window may be null, so the animation is set only when one exists.
        if (getWindow() != null) {
            getWindow()!!.attributes.windowAnimations = R.style.DialogAnimation
        }
    }
}

/** The target's activity class name, which the share sheet's targets carry as their [ShareTarget.label]. */
private val ShareTarget.activityName get() = label
