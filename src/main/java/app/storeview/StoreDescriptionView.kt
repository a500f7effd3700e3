package app.storeview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import androidx.core.content.ContextCompat as DrawableLoader
import app.extensions.isNotNullOrEmpty
import extensions.setOnClick as setOnClickAction
import app.extensions.toMarkerIcon
import app.milestones.MealsSavedMilestone
import app.milestones.MonthsOnPlatformMilestone
import app.ui3.MilestoneView
import util.ViewUtils as ViewLookup
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Locale

/**
 * Store description section with milestone badges and an embedded map; savedInstanceState is
 * handed to the map view's onCreate.
 */
class StoreDescriptionView(context: Context, val savedInstanceState: Bundle?) : StoreSectionView(context) {

    private val binding: MultiLayoutBinding
    // The map is Google's MapView until maps.wrapper (MapViewHolder, MapController) is in the build.
    private lateinit var mapAdapter: GoogleMap
    private lateinit var mapViewAdapter: MapView
    private var monthsOnPlatformMilestone: MonthsOnPlatformMilestone? = null
    private var mealsSavedMilestone: MealsSavedMilestone? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.store_view_description, this, false)
        addView(root)
        // Every bound child view must exist; a missing one is reported by its resource name.
        val badgeLayout = ViewLookup.findChildViewById(root, R.id.badgeLayout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.badgeLayout))
        val badgeSeparator = ViewLookup.findChildViewById(root, R.id.badgeSeparator) as View?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.badgeSeparator))
        val description = ViewLookup.findChildViewById(root, R.id.description) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.description))
        val mapContainer = ViewLookup.findChildViewById(root, R.id.descriptionMapViewContainer) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.descriptionMapViewContainer))
        val mealSavedLayout = ViewLookup.findChildViewById(root, R.id.mealSavedLayout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.mealSavedLayout))
        val monthOnPlatformLayout = ViewLookup.findChildViewById(root, R.id.monthOnPlatformLayout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.monthOnPlatformLayout))
        val onClickLayout = ViewLookup.findChildViewById(root, R.id.onClickLayout) as View?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.onClickLayout))
        val title = ViewLookup.findChildViewById(root, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
        binding = MultiLayoutBinding(
            root as ConstraintLayout,
            badgeLayout,
            badgeSeparator,
            description,
            mapContainer,
            mealSavedLayout,
            monthOnPlatformLayout,
            onClickLayout,
            title
        )
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The map view must be in the container and created before getMapAsync is called.
        mapViewAdapter = MapView(context)
        mapContainer.addView(mapViewAdapter)
        mapViewAdapter.onCreate(savedInstanceState)
        // The map may arrive before or after bindStore; whichever comes second calls updateMap, so
        // the map is drawn once both exist.
        mapViewAdapter.getMapAsync { adapter ->
            mapAdapter = adapter
            if (store != null) {
                updateMap()
            }
        }
    }

    override fun bindStore(store: StoreInformation) {
        this.store = store

        // Null, empty or whitespace-only descriptions hide the text view (8 is GONE, 0 is
        // VISIBLE).
        if (store.description.isNullOrBlank()) {
            (binding.description as TextView).setVisibility(8)
        } else {
            (binding.description as TextView).setVisibility(0)
            (binding.description as TextView).setText(store.description)
        }

        if (store.milestones.isNotNullOrEmpty()) {
            (binding.badgeLayout as LinearLayout).setVisibility(0)

            val milestones = store.milestones
            if (milestones != null) {
                for (milestone in milestones) {
                    // Types are matched case-insensitively by uppercasing; unknown types are
                    // ignored.
                    val uppercase = milestone.type?.uppercase(Locale.getDefault())
                    if (uppercase == "MEALS_SAVED") {
                        val value = milestone.value
                        // A missing or non-numeric value counts as 0, e.g. "12" gives 12 and "abc"
                        // gives 0. With duplicate entries of one type, the last one wins.
                        val count = if (value != null && value.toIntOrNull() != null) value.toInt() else 0
                        mealsSavedMilestone = MealsSavedMilestone.getHighestPassedMilestone(count)
                    } else if (uppercase == "MONTHS_ON_PLATFORM") {
                        val value = milestone.value
                        val count = if (value != null && value.toIntOrNull() != null) value.toInt() else 0
                        monthsOnPlatformMilestone = MonthsOnPlatformMilestone.getHighestPassedMilestone(count)
                    }
                }
            }

            // The separator is shown only when both badges are present.
            if (monthsOnPlatformMilestone == null || mealsSavedMilestone == null) {
                (binding.badgeSeparator as View).setVisibility(8)
            } else {
                (binding.badgeSeparator as View).setVisibility(0)
            }

            if (monthsOnPlatformMilestone != null) {
                val layout = binding.monthOnPlatformLayout as LinearLayout
                layout.setVisibility(0)
                // MilestoneView is appended, not replaced, so binding again adds another badge to
                // the layout. Milestone fields also persist from earlier binds.
                layout.addView(MilestoneView(context, monthsOnPlatformMilestone!!))
            } else {
                (binding.monthOnPlatformLayout as LinearLayout).setVisibility(8)
            }

            if (mealsSavedMilestone != null) {
                val layout = binding.mealSavedLayout as LinearLayout
                layout.setVisibility(0)
                layout.addView(MilestoneView(context, mealsSavedMilestone!!))
            } else {
                (binding.mealSavedLayout as LinearLayout).setVisibility(8)
            }
        } else {
            (binding.badgeLayout as LinearLayout).setVisibility(8)
        }

        // Only updates the map if getMapAsync has already delivered an adapter; otherwise its
        // callback does it.
        if (::mapAdapter.isInitialized) {
            updateMap()
        }

        val onClickLayout = binding.onClickLayout as View
        onClickLayout.setOnClickAction {
            val address = store.storeLocation.address.streetAddress
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
        }
    }

    /**
     * Adds a store marker when both the location and the marker drawable exist, then centres the
     * camera at zoom 16 and applies style, UI and camera settings. Must only be called after
     * mapAdapter is set.
     */
    fun updateMap() {
        val latLngInfo = store?.storeLocation?.latLngInfo
        val adapter = mapAdapter

        val drawable = DrawableLoader.getDrawable(context, R.drawable.system_icon_map_marker)
        if (latLngInfo != null && drawable != null) {
            val marker = MarkerOptions()
            marker.icon(drawable.toMarkerIcon())
            marker.position(latLngInfo.toLatLng())
            adapter.addMarker(marker)
        }

        // The camera move runs even when latLngInfo is null.
        adapter.moveCamera(CameraUpdateFactory.newLatLngZoom((latLngInfo ?: com.app.tgtg.model.remote.item.LatLngInfo()).toLatLng(), 16f))
        adapter.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
        adapter.uiSettings.setAllGesturesEnabled(false)
        adapter.uiSettings.setMapToolbarEnabled(false)
    }
}
