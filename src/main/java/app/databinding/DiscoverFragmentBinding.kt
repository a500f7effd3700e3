/*
 * Looks up the discover screen's views once, when bind wraps the inflated layout, and keeps them
 * as fields for the fragment to read. The two banners get small nested holders that search inside
 * their own banner view rather than the whole layout. Two getters give second names to the list
 * and the spinner.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.SearchAndFilterView

/** The views of discover_fragment.xml: the feed's header (banners, location, search), its list and its states. */
class DiscoverFragmentBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding {
    val floatingHeaderLayout: LinearLayout = rootView.findViewById(R.id.floatingHeaderLayout)
    /**
     * Both nested holders are given the banner's own view, so their lookups search only inside
     * that banner.
     */
    val panicMessageView = PanicMessageBinding(rootView.findViewById(R.id.panicMessageView))
    val verifyEmailView = VerifyEmailBinding(rootView.findViewById(R.id.verifyEmailView))
    val locationView: DiscoverLocationView = rootView.findViewById(R.id.locationView)
    val searchPlusFilterView: SearchAndFilterView = rootView.findViewById(R.id.searchPlusFilterView)
    val bucketListRecyclerView: RecyclerView = rootView.findViewById(R.id.bucketListRecyclerView)
    /**
     * Returns the same view object as bucketListRecyclerView rather than doing a second lookup, so
     * either name can be used.
     */
    val recyclerView: RecyclerView get() = bucketListRecyclerView
    val loadingProgressBar: ProgressBar = rootView.findViewById(R.id.loadingProgressBar)
    val loadingView: ProgressBar get() = loadingProgressBar
    val errorView: GenericErrorView = rootView.findViewById(R.id.errorView)
    val discoverMessageBar: MessageBarView = rootView.findViewById(R.id.discoverMessageBar)
    val searchBottomView: FrameLayout = rootView.findViewById(R.id.searchBottomView)
    val loyaltyCardViewBanner: FrameLayout = rootView.findViewById(R.id.loyaltyCardViewBanner)
    val cvLoyaltyBanner: LoyaltyCardView = rootView.findViewById(R.id.cvLoyaltyBanner)

    override fun getRoot(): CoordinatorLayout = rootView

    /** The panic banner: a message from the service, with a close button. */
    class PanicMessageBinding(val panicBanner: View) {
        val panicMessage: TextView = panicBanner.findViewById(R.id.panicMessage)
        val panicClose: View = panicBanner.findViewById(R.id.panicClose)
    }

    /** The banner asking the user to verify their email address. */
    class VerifyEmailBinding(val verifyEmailBanner: View)

    companion object {
        /**
         * The view must be the layout's CoordinatorLayout root: any other view fails the cast with
         * a ClassCastException before any lookup runs.
         */
        fun bind(view: View) = DiscoverFragmentBinding(view as CoordinatorLayout)
    }
}
