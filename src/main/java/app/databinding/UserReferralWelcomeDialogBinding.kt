/*
 * Inflates the referral welcome dialog and looks up its graphic, two texts and two buttons once,
 * so callers fill and wire them through these fields.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The views of user_referral_welcome_dialog.xml: the welcome to a friend referral. */
class UserReferralWelcomeDialogBinding private constructor(private val rootView: View) : ViewBinding {
    val ivHeaderGraphic: ImageView = rootView.findViewById(R.id.ivHeaderGraphic)
    val tvDialogTitle: TextView = rootView.findViewById(R.id.tvDialogTitle)
    val tvDialogDescription: TextView = rootView.findViewById(R.id.tvDialogDescription)
    val btnDialogPositive: Button = rootView.findViewById(R.id.btnDialogPositive)
    val btnDialogNegative: Button = rootView.findViewById(R.id.btnDialogNegative)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The parent is still handed to inflate, so the root's layout params are made for it, but
         * the view is added only when attachToParent is true; with a null parent nothing is
         * attached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            UserReferralWelcomeDialogBinding(inflater.inflate(R.layout.user_referral_welcome_dialog, parent, false)
                .also { if (attachToParent) parent?.addView(it) })
    }
}
