/*
 * Shows a full-width white sheet at the bottom of the current activity, with a title, texts and a
 * button chosen by a PopupState. Setting popupState, directly or through showState, stores the
 * value and calls showConfirmation. showConfirmation inflates a fresh layout, sizes the window,
 * fills in that state's texts and button, and shows the window. Each state's button gets a
 * PopupClickHandler built with this popup and a number for that state. refundAmount is read only
 * while REFUND_RESTAURANT or REFUND_CUSTOMER is built, so it has to be set before popupState.
 */
package app.contactus

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import app.injection.activities.ActivityInjectorBase
import extensions.setOnClick as setClickListener
import com.app.tgtg.R

/**
 * The activity is used to inflate the layout, read the display and resources, and anchor the
 * window.
 */
class ContactUsPopup(
    private val activity: ActivityInjectorBase,
) : PopupWindow() {

    var dismissAction: Runnable? = null
    /** What the sheet's button runs once it closed the sheet ([dismissAction], as its callers name it). */
    var positiveBtnAction by ::dismissAction
    /**
     * Formatted into the REFUND_RESTAURANT and REFUND_CUSTOMER descriptions when those are built;
     * changing it later does not update a sheet already built.
     */
    var refundAmount: Int? = null
    /** The bank's processing days of a refund: the amount the refund states format in. */
    var count by ::refundAmount
    /** The state shown: setting it shows the sheet for that state. */
    var popupState: PopupState? = null
        set(value) {
            // The field is stored before the sheet is built, so anything reading popupState during
            // showConfirmation sees the new state; a null value is stored but neither builds nor
            // dismisses a sheet.
            field = value
            value?.let { showConfirmation(it) }
        }
    /** Shows the sheet for [state] (as setting [popupState] does). */
    fun showState(state: PopupState) {
        popupState = state
    }

    /**
     * Calling this directly shows a state without storing it in popupState. Each call builds a new
     * view, so description2 or description3 made visible for an earlier state does not carry over.
     */
    fun showConfirmation(popupState: PopupState) {
        val inflater = LayoutInflater.from(activity)
        val view =
            inflater.inflate(R.layout.msg_sent_confirm_email, null)
        contentView = view

        // On Lollipop, fill the screen below the status bar
        val height =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                val display = activity.windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                var statusBarHeight = 0
                val resourceId: Int =
                    activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                // getIdentifier returns 0 when the platform dimen is not found, and then nothing
                // is subtracted. Example: a display height of 1920 px and a 72 px status bar give
                // 1848.
                if (resourceId > 0) {
                    statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
                }
                size.y - statusBarHeight
            } else WindowManager.LayoutParams.MATCH_PARENT

        setHeight(height)
        width =WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20f
        // A non-focusable window does not take key events, so the back key still goes to the
        // activity instead of closing the sheet.
        isFocusable = false

        // The handler numbers follow the branches: 0 for EMAIL_CONFIRMED, 1 to 3 for the refund
        // states, 4 for CANCELLED_ORDER and 5 for the fallback.
        when (popupState) {
            PopupState.EMAIL_CONFIRMED -> contentView.apply {
                findViewById<TextView>(R.id.title).setText(R.string.contact_us_email_confirmed_title)
                findViewById<TextView>(R.id.description).setText(R.string.contact_us_email_confirmed_description)
                findViewById<TextView>(R.id.btnPositive).setText(R.string.contact_us_thanks_for_input_positive_btn)
                findViewById<View>(R.id.btnPositive).setClickListener(
                    PopupClickHandler(
                        this@ContactUsPopup,
                        0
                    )
                )
            }

            PopupState.REFUND_RESTAURANT -> {
                view.apply {
                    findViewById<TextView>(R.id.title).setText(R.string.auto_refund_confirmation_title)
                    // format puts refundAmount into the string's placeholder; if refundAmount is
                    // still null, the text null is inserted.
                    findViewById<TextView>(R.id.description).text =
                        activity.getString(R.string.auto_refund_confirmation_description_res_lifted_part_1)
                            .format(refundAmount)
                    findViewById<View>(R.id.description2).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.description2).setText(R.string.auto_refund_confirmation_description_part_2)
                    findViewById<TextView>(R.id.btnPositive).setText(R.string.auto_refund_confirmation_button)
                    findViewById<View>(R.id.btnPositive).setClickListener(
                        PopupClickHandler(
                            this@ContactUsPopup,
                            1
                        )
                    )
                }
            }

            PopupState.REFUND_CUSTOMER -> {
                view.apply {
                    findViewById<TextView>(R.id.title).setText(R.string.auto_refund_confirmation_title)
                    findViewById<TextView>(R.id.description).text =
                        activity.getString(R.string.auto_refund_confirmation_description_money_returned_part_1)
                            .format(refundAmount)
                    findViewById<View>(R.id.description2).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.description2).setText(R.string.auto_refund_confirmation_description_part_2)
                    findViewById<TextView>(R.id.btnPositive).setText(R.string.auto_refund_confirmation_button)
                    findViewById<View>(R.id.btnPositive).setClickListener(
                        PopupClickHandler(
                            this@ContactUsPopup,
                            2
                        )
                    )
                }
            }

            PopupState.REFUND_VOUCHER -> {
                view.apply {
                    findViewById<TextView>(R.id.title).setText(R.string.auto_refund_confirmation_title)
                    // Unlike the other two refund states, this text takes no amount, so
                    // refundAmount is not read here.
                    findViewById<TextView>(R.id.description).setText(R.string.auto_refund_confirmation_description_voucher_reinstated_part_1)
                    findViewById<View>(R.id.description2).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.description2).setText(R.string.auto_refund_confirmation_description_part_2)
                    findViewById<TextView>(R.id.btnPositive).setText(R.string.auto_refund_confirmation_button)
                    findViewById<View>(R.id.btnPositive).setClickListener(
                        PopupClickHandler(
                            this@ContactUsPopup,
                            3
                        )
                    )
                }
            }

            // This is the only state that also shows description3.
            PopupState.CANCELLED_ORDER -> {
                view.apply {
                    findViewById<TextView>(R.id.title).setText(R.string.contact_us_cancelled_order_title)
                    findViewById<TextView>(R.id.description).setText(R.string.contact_us_cancelled_order_message_part_1)
                    findViewById<TextView>(R.id.description2).apply {
                        setText(R.string.contact_us_cancelled_order_message_part_2)
                        visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.description3).apply {
                        setText(R.string.contact_us_cancelled_order_message_part_3)
                        visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.btnPositive).setText(R.string.contact_us_cancelled_order_btn_see_order_details)
                    findViewById<View>(R.id.btnPositive).setClickListener(
                        PopupClickHandler(
                            this@ContactUsPopup,
                            4
                        )
                    )
                }

            }

            else -> {
                // This branch covers every state without its own branch and shows the generic
                // thanks texts, leaving description2 and description3 as the layout defines them.
                contentView.apply {
                    findViewById<TextView>(R.id.title)
                        .setText(R.string.contact_us_thanks_for_input_title)
                    findViewById<TextView>(R.id.description)
                        .setText(R.string.contact_us_thanks_for_input_description)
                    findViewById<TextView>(R.id.btnPositive).setText(R.string.contact_us_thanks_for_input_positive_btn)
                    findViewById<View>(R.id.btnPositive).setClickListener(
                        PopupClickHandler(
                            this@ContactUsPopup,
                            5
                        )
                    )
                }
            }
        }

        // Set before showAtLocation because a PopupWindow applies a changed animation style only
        // on its next show or update.
        animationStyle = R.style.ContactUsPopupAnimationRightToLeft
        // The window is anchored to the activity's content root with BOTTOM gravity and zero
        // offsets, so the sheet sits against the bottom edge.
        showAtLocation(
            activity.findViewById<android.view.View>(android.R.id.content),
            Gravity.BOTTOM,
            0,
            0
        )
    }

}
