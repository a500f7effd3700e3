/*
 * Inflates the referral card and looks up its description text once, in the constructor; the
 * private constructor leaves inflate as the only way to build one.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The views of discover_store_referral.xml: the store-referral card of the discover feed. */
class StoreReferralBinding private constructor(private val rootView: View) : ViewBinding {
    val descriptionText: TextView = rootView.findViewById(R.id.descriptionText)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The parent only supplies layout params; the view is added to it by hand when
         * attachToParent is true and the parent is non-null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StoreReferralBinding(inflater.inflate(R.layout.discover_store_referral, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
