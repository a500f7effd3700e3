/*
 * Renders the careers card row of the discover list. The constructor inflates the layout at full
 * width and wrapped height. setDiscoverRow fills the two job texts and wires the close button.
 * onAttachedToWindow makes the card open the current user's careers link. Removal is left to the
 * removeSelfFromParent callback supplied by whoever creates the view, so the list owner decides
 * how the row disappears.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.CareersBinding
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.discoverbuckets.CareersCardViewModel
import com.app.tgtg.activities.tabdiscover.model.buckets.CareersRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import views.setOnClickAction

class CareersCardView : DiscoverRowView {

    var binding: CareersBinding
    private lateinit var bucket: DiscoverBucket

    private val removeSelfFromParent: (DiscoverRow) -> Unit
    private var discoverRow: DiscoverRow? = null
    /**
     * Scoped to the activity found from the context, so all cards in one MainActivity share a
     * single instance. The lookup waits until first use, in onAttachedToWindow, and the cast
     * throws if the context does not resolve to a MainActivity.
     */
    private val viewModel: CareersCardViewModel by lazy {
        ViewModelProvider(dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as MainActivity)[CareersCardViewModel::class.java]
    }

    constructor(context: Context, removeSelfFromParent: (DiscoverRow) -> Unit) : super(context) {
        this.removeSelfFromParent = removeSelfFromParent


        binding = CareersBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val careersUrl = viewModel.userRepository.getCurrentUser().careersUrl
        // When the user has no careers URL, no click action is set here.
        careersUrl?.let { url ->
            setOnClickAction {
                WebUtils.startWebView(dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as MainActivity,  url)
            }
        }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type are ignored, leaving the previous content in place.
        if (discoverRow !is CareersRow) return

        this.discoverRow = discoverRow
        bucket = discoverRow.bucket

        binding.jobContextView.text = bucket.jobContext
        binding.jobHeadlineView.text = bucket.jobHeadline

        // Hands back the exact row bound here, so the callback knows which row to remove.
        binding.closeBtn.setOnClickAction {
            removeSelfFromParent(discoverRow)
        }
    }
}
