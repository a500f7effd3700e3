/*
 * Renders a near full-screen row for an area where the service is not live, with an optional
 * Instagram section. setDiscoverRow fills every text from the row's bucket, including the social
 * texts. onAttachedToWindow reads the current user's instagramUrl through an activity-scoped view
 * model and then either hides the Instagram views or wires the follow button. The two steps are
 * independent, so the social texts are set even when the section ends up hidden.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.InstagramFollowBindingBase
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.discoverbuckets.NotLiveHereViewModel
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NotLiveHereRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import utils.dp
import views.setOnClickAction

class NotLiveHereView : DiscoverRowView {

    private val viewModel: NotLiveHereViewModel by lazy {
        // The lookup is lazy and runs on first attach. The cast requires the context to resolve to
        // a MainActivity.
        ViewModelProvider(dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as MainActivity)[NotLiveHereViewModel::class.java]
    }
    private val binding: InstagramFollowBindingBase
    private lateinit var bucket: DiscoverBucket

    constructor(context: Context) : super(context) {
        binding = InstagramFollowBindingBase.inflate(
            LayoutInflater.from(context), this, true
        )

        // The row spans the full screen width. Its height is the screen height minus the bottom
        // navigation height minus 200.dp. For example, a 2000 px screen with a 150 px bar, and
        // 200.dp giving 400 px, yields a row 1450 px tall.
        val width = context.resources.displayMetrics.widthPixels
        val height =
            context.resources.displayMetrics.heightPixels - (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as MainActivity).getBottomNavigationHeight(
                false
            ) - 200.dp

        layoutParams = RecyclerView.LayoutParams(width, height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val instagramUrl = viewModel.userRepository.getCurrentUser().instagramUrl

        // Null and empty are treated alike and hide all five Instagram views. Nothing in this
        // class makes them visible again.
        if (instagramUrl.isNullOrEmpty()) {
            // No Instagram link: hide the Instagram section
            binding.instaLine.visibility = View.GONE
            binding.instaIcon.visibility = View.GONE
            binding.instaTitle.visibility = View.GONE
            binding.instaDescription.visibility = View.GONE
            binding.btnFollowOnInsta.visibility = View.GONE
        } else {
            // At this point instagramUrl is smart-cast to non-null, because isNullOrEmpty returned
            // false.
            binding.btnFollowOnInsta.setOnClickAction {
                instagramUrl.let { url ->
                    WebUtils.startWebView(dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as MainActivity,  url)
                }
            }
        }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Other row types are ignored, and the earlier content stays.
        if (discoverRow !is NotLiveHereRow)
            return
        bucket = discoverRow.bucket

        binding.titleView.text = bucket.title
        binding.descriptionView.text = bucket.subtext
        binding.btnChangeLocation.text = bucket.button

        binding.instaTitle.text = bucket.socialTitle
        binding.instaDescription.text = bucket.socialDescription
        binding.btnFollowOnInsta.text = bucket.socialButton

        binding.btnChangeLocation.setOnClickAction {
        }

    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
