/*
 * Inflates fragment_location_search and looks up its thirteen child views once, returning them
 * with the CoordinatorLayout root. The three search views get names unrelated to their ids.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.google.android.material.slider.Slider

/**
 * The views of the location picker (layout fragment_location_search). The search field, its
 * progress and its "type three letters" hint carry the names MultiActionConsumer (kind 2) reads:
 * [stampThreeView], [stampTwoView] and [stampFiveView].
 */
class LocationSearchBinding(
    private val rootView: CoordinatorLayout,
    val mapContainer: FrameLayout,
    val topBar: LinearLayout,
    val tvLocationName: TextView,
    val myLocationButton: Button,
    val sheet: LinearLayout,
    val stampThreeView: EditText,
    val stampTwoView: ProgressBar,
    val stampFiveView: TextView,
    val tvRadius: TextView,
    val radiusSlider: Slider,
    val btnSave: Button,
    val tvHintForList: TextView,
    val addressList: ListView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): LocationSearchBinding {
            // parent only supplies layout params: this method never attaches root, so adding it is
            // left to the caller.
            val root = inflater.inflate(R.layout.fragment_location_search, parent, false) as CoordinatorLayout
            // A missing id throws NullPointerException naming the resource, and the cast above
            // throws if the root is not a CoordinatorLayout.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The mapping is positional: searchInput fills stampThreeView, searchProgress fills
            // stampTwoView, and searchMinLengthHint fills stampFiveView. Reordering the
            // constructor's parameters means reordering this call too.
            return LocationSearchBinding(root, find(R.id.mapContainer), find(R.id.topBar), find(R.id.tvLocationName),
                find(R.id.myLocationButton), find(R.id.sheet), find(R.id.searchInput), find(R.id.searchProgress),
                find(R.id.searchMinLengthHint), find(R.id.tvRadius), find(R.id.radiusSlider), find(R.id.btnSave),
                find(R.id.tvHintForList), find(R.id.addressList))
        }
    }
}
