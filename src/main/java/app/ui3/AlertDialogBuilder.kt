package app.ui3

import android.app.Activity
import android.graphics.Point
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.donation.ui.DonationLayoutListener
import app.favorites.LottieAnimationListener
import animation.LottieLoader
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.customview.BottomFadingScrollView
import compat.ColorUtils
import resources.ResourceColors
import solbenia.DelegatingFunction
import listeners.ClickListenerWrapper
import popup.PopupDismissCallback
import tasks.LoyaltyCardRunnable
import utils.dpToPx
import androidx.core.text.toSpanned
import utils.updatePopupSize
import widgets.ClickableLinkSpan

/**
 * Collects text, actions and styling, then builds and shows a PopupWindow in show(). With a null
 * activity, every resource setter stores null and show() returns null.
 */
class AlertDialogBuilder(private val activity: Activity?) {
    companion object {

        /**
         * Null text hides the view instead of leaving an empty gap. Non-null text does not change
         * the view's visibility.
         */
        private fun TextView.setTextOrHide(text: CharSequence?) {
            text?.let {
                this.text = it
            } ?: run {
                this.visibility = View.GONE
            }
        }
    }

    private var title: String? = null
    private var description: CharSequence? = null
    private var helperText: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var positiveBackground: Int? = null
    private var negativeTextColor: Int? = null
    var animated: Boolean = false
    var allCaps: Boolean = false
    var cancelable: Boolean = false
    /**
     * The positive and negative actions run on their button's click, before the popup is
     * dismissed.
     */
    var positiveAction: (() -> Unit)? = null
    var negativeAction: (() -> Unit)? = null
    var dismissAction: (() -> Unit)? = null
    private var anchorView: View? = null
    var linksEnabled: Boolean = false
    var imageHeight = 0
    var animationUrl: String? = null
    /**
     * -1 means no cover image. Any other value is used as a drawable resource.
     */
    var imageResource = -1
    private var focusable = true

    fun setDescription(description: Int) = apply {
        this.description = activity?.resources?.getString(description)
    }

    fun setNegativeText(negativeText: Int) {
        this.negativeText = activity?.resources?.getString(negativeText)
    }

    fun setPositiveBackground(positiveBackground: Int) {
        this.positiveBackground = positiveBackground
    }

    fun setPositiveText(positiveText: Int) {
        this.positiveText = activity?.resources?.getString(positiveText)
    }

    fun setTitle(title: Int) = apply {
        this.title = activity?.resources?.getString(title)
    }

    fun setAnchorView(anchorView: View) {
        this.anchorView = anchorView
    }

    /** Set with the anchor view: the popup shows over it. */
    var anchorEnabled = false

    // The names most callers use for these, as on AppCompat's AlertDialog.Builder.
    fun setMessage(message: Int) = apply { setDescription(message) }

    fun setPositiveButton(positiveText: Int) = apply { setPositiveText(positiveText) }

    fun setPositiveButtonBackground(positiveBackground: Int) = setPositiveBackground(positiveBackground)

    fun setNegativeButton(negativeText: Int) = apply { setNegativeText(negativeText) }

    fun setDescription(description: String) = apply { this.description = description }

    /** The picture over the title: [imageResource]. */
    fun setIcon(icon: Int) = apply { imageResource = icon }

    @JvmName("positiveActionThen")
    fun setPositiveAction(action: () -> Unit) = apply { positiveAction = action }
    fun onPositiveAction(action: () -> Unit) = apply { positiveAction = action }
    fun onNegativeAction(action: () -> Unit) = apply { negativeAction = action }

    var positiveBtnAction: (() -> Any?)?
        get() = positiveAction
        set(action) { positiveAction = action?.let { { it() } } }
    var positiveButtonAction by ::positiveAction
    var negativeBtnAction: (() -> Any?)?
        get() = negativeAction
        set(action) { negativeAction = action?.let { { it() } } }
    var dismissListener by ::dismissAction
    var negativeColor by ::negativeTextColor
    /** The description, as text (the order-change popup) or a string resource (the edit-address screen). */
    var message: Any?
        get() = description
        set(value) {
            if (value is Int) setDescription(value) else description = value as CharSequence?
        }
    var subtitle by ::helperText
    var canceledOnTouchOutside by ::focusable
    fun setPositiveButtonTitle(positiveText: Int) = setPositiveText(positiveText)
    fun setNegativeButtonTitle(negativeText: Int) = setNegativeText(negativeText)
    fun build() = show()
    var iconRes by ::imageResource

    /** The activity it shows on (solbenia.DelegatingFunction position 1 opens the text's links from it). */
    fun activity(): Activity? = activity

    // The names the checkout sheet and its observer give these.
    fun title(title: Int) = setTitle(title)

    fun title(): String? = title

    fun setTitle(title: String?) = apply { this.title = title }

    fun positiveBackground(): Int? = positiveBackground

    // The buttons' texts as string resources, as the edit-address screen sets them.
    @set:JvmName("positiveButtonRes")
    var positiveButton = 0
        set(value) {
            field = value
            setPositiveText(value)
        }

    @set:JvmName("negativeButtonRes")
    var negativeButton = 0
        set(value) {
            field = value
            setNegativeText(value)
        }

    fun message(message: Int) = setMessage(message)

    fun button(positiveText: Int) = setPositiveButton(positiveText)

    /** The popup shows centred over [view] (its anchor). */
    fun popUpConstraintsView(view: View) = setAnchorView(view)

    fun setView(view: View) = apply { setAnchorView(view) }

    // The names the edit-data screen (app.accountdetails.email) gives these.
    fun setTitleRes(title: Int) = setTitle(title)

    fun setMessageRes(message: Int) = setMessage(message)

    fun setPositiveRes(positiveText: Int) = setPositiveText(positiveText)

    fun setNegativeRes(negativeText: Int) = setNegativeText(negativeText)

    @JvmName("cancelableThen")
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    @JvmName("canceledOnTouchOutsideThen")
    fun setCanceledOnTouchOutside(canceled: Boolean) = apply { canceledOnTouchOutside = canceled }

    /** Whether a tap on a button closes the popup; here both buttons always close it after their action. */
    var dismissOnAction = true

    // The names the order screen (OrderActivity and its sections) gives these.
    var messageText by ::description
    var bodyText by ::description

    fun body(message: Int) = setMessage(message)

    fun backgroundColor(positiveBackground: Int) = setPositiveButtonBackground(positiveBackground)

    @JvmName("positiveBtnAction")
    fun setPositiveBtnAction(action: () -> Unit) {
        positiveAction = action
    }

    @JvmName("negativeBtnAction")
    fun setNegativeBtnAction(action: () -> Unit) {
        negativeAction = action
    }

    fun show(): PopupWindow? {
        // No popup is shown for a missing or finishing activity, so callers must handle a null
        // result.
        if (activity == null || activity.isFinishing) {
            return null
        }
        // Create the content layout for the popup
        val popupContent = MaxHeightLinearLayout(activity)

        // Width and max height leave a 32dp margin in total (16dp on each side)
        val displayMetrics = Point()
        activity.windowManager.defaultDisplay.getSize(displayMetrics)
        // Example: at 1080 px wide and density 3, 32dp is 96 px, so the popup is 984 px wide.
        val maxWidth = displayMetrics.x - 32.dpToPx()
        val maxHeight = displayMetrics.y - 32.dpToPx()
        // Inflate the actual dialog layout
        View.inflate(
            popupContent.context,
            R.layout.confirm_popup,
            popupContent
        )
        // The popup height is wrap_content, so this cap keeps tall content within the screen.
        popupContent.maxHeight = maxHeight
        // Create the PopupWindow
        val popupWindow = PopupWindow(
            popupContent,
            maxWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Find views within the inflated layout
        val tvTitle: TextView = popupContent.findViewById(R.id.tvTitle)
        val descriptionTv: TextView = popupContent.findViewById(R.id.tvDescription)
        val tvHelperText: TextView = popupContent.findViewById(R.id.tvHelperText)
        val positiveBtn: Button = popupContent.findViewById(R.id.btnPositive)
        val negativeBtn: Button = popupContent.findViewById(R.id.btnNegative)
        val ivCover: ImageView = popupContent.findViewById(R.id.ivCover)
        val animationView: LottieAnimationView = popupContent.findViewById(R.id.animation)
        val scrollView: BottomFadingScrollView = popupContent.findViewById(R.id.svDescription)
        tvTitle.setTextOrHide(title)
        if (imageResource != -1) {
            ivCover.setImageResource(imageResource)
        } else {
            ivCover.visibility = View.GONE
        }

        animationUrl?.let {
            animationView.visibility = View.VISIBLE
            LottieLoader.load(activity, it).addListener(LottieAnimationListener(animationView, 1))
        } ?: run {
            animationView.visibility = View.GONE
        }

        // Only a positive height replaces the layout's own height. A value of 0 keeps the height
        // from the layout.
        if (imageHeight > 0) {
            val params = ivCover.layoutParams
            params.height = imageHeight
        }

        // This must run after the title's setTextOrHide, because it checks the visibility that
        // call set. Without a title, the description gets a 24dp top margin.
        if (tvTitle.visibility == View.GONE) {
            val layoutParams = descriptionTv.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 24.dpToPx(), 0, 0)
            descriptionTv.layoutParams = layoutParams
        }
        if (linksEnabled && description != null) {
            descriptionTv.setLinkTextColor(ColorUtils.getColor(activity, R.color.green_10))
            // LinkMovementMethod is required for the link spans to receive taps.
            descriptionTv.movementMethod = LinkMovementMethod.getInstance()
            val are = description!!.toSpanned()
            val spannable = SpannableString(are)
            // The span array is fetched before the loop, so removing spans while iterating over it
            // skips none.
            val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            for (span in spans) {
                val crossfadeAdapter = DelegatingFunction(this, 1, span)

                val clickableSpan = ClickableLinkSpan(activity, crossfadeAdapter, span.url)
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                spannable.removeSpan(span)
                // Each URLSpan is replaced by a ClickableLinkSpan over exactly the same text
                // range.
                spannable.setSpan(clickableSpan, start, end, 0)
            }
            descriptionTv.text = spannable
        } else {
            descriptionTv.setTextOrHide(description)
        }
        tvHelperText.setTextOrHide(helperText)

        positiveBackground?.let {
            positiveBtn.background = activity.getDrawable(it)
        }


        positiveBtn.setTextOrHide(positiveText)
        // 0 selects the positive branch of PopupDismissListener and 1 selects the negative branch.
        val posClickListener = PopupDismissListener(this, popupWindow, 0)
        positiveBtn.setOnClickListener(ClickListenerWrapper(posClickListener))
        val negParams = negativeBtn.layoutParams as LinearLayout.LayoutParams
        negParams.setMargins(0, 4.dpToPx(), 0, 0)
        negativeBtn.layoutParams = negParams
        negativeBtn.isAllCaps = allCaps
        negativeBtn.setTextOrHide(negativeText)
        negativeTextColor?.let {
            negativeBtn.setTextColor(
                ColorUtils.resolveColor(activity, it)
            )
        }
        negativeBtn.typeface = ResourceColors.getFont(activity, R.font.tenon_bold)
        val negClickListener = PopupDismissListener(this, popupWindow, 1)
        negativeBtn.setOnClickListener(ClickListenerWrapper(negClickListener))


        popupWindow.setOnDismissListener(PopupDismissCallback(1, this))
        // One flag controls both focus and outside touches.
        popupWindow.isFocusable = focusable
        popupWindow.isOutsideTouchable = focusable
        if (animated) {
            popupWindow.animationStyle = R.anim.fade_in_duration_500
        }
        // With an anchor, the popup is shown centered straight away. Without one, showing is
        // posted to the content view and happens later. Any error on this path returns null.
        anchorView?.let {
            popupWindow.showAtLocation(it, Gravity.CENTER, 0, 0)
            popupWindow.updatePopupSize()
        } ?: run {
            try {
                val decorView = activity!!.findViewById<View>(android.R.id.content)
                decorView.post(LoyaltyCardRunnable(popupWindow, 3, decorView))
            } catch (e: Throwable) {
                return null
            }
        }
        // Adding a listener to an observer that is no longer alive throws, so it is checked first.
        val viewTreeObserver = scrollView.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(DonationLayoutListener(5, scrollView, ivCover))
        }

        // On the path without an anchor, the popup may not be visible yet when it is returned.
        return popupWindow
    }
}

// The title, description and positive button background under the names their callers set them by: as text
// (the order-change popup) or a string resource (the edit-address screen, the browse map).
var AlertDialogBuilder.title: Any?
    get() = title()
    set(value) {
        if (value is Int) setTitle(value) else setTitle(value as String?)
    }

var AlertDialogBuilder.description: Any?
    get() = bodyText
    set(value) {
        message = value
    }

// The buttons' texts as string resources, as the browse map's change-location dialog sets them.
var AlertDialogBuilder.positiveText by AlertDialogBuilder::positiveButton

var AlertDialogBuilder.negativeText by AlertDialogBuilder::negativeButton

var AlertDialogBuilder.positiveBackground: Int?
    get() = positiveBackground()
    set(value) {
        if (value != null) setPositiveBackground(value)
    }
