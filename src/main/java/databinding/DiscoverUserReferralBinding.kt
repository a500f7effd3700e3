/*
 * Inflates the referral card and finds its header text view once, at construction; getRoot hands
 * back the inflated view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The views of discover_user_referral.xml, the friend-referral card: its header text. */
class DiscoverUserReferralBinding private constructor(private val rootView: View) : ViewBinding {
    val labelText: TextView = rootView.findViewById(R.id.labelText)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates without attaching, then adds the view to the parent itself when asked. A null
         * parent with attachToParent true adds nothing.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DiscoverUserReferralBinding(inflater.inflate(R.layout.discover_user_referral, parent, false)
                .also { if (attachToParent) parent?.addView(it) })
    }
}
