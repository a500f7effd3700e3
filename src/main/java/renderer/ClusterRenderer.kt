/*
 * Extends the maps utility's DefaultClusterRenderer to colour each offer marker by availability
 * and to keep at most one selected marker. Selecting first repaints the previous selection in its
 * state colour, then tints the new marker. Newly rendered markers consult the same field, so a
 * selected offer keeps its colour when it leaves a cluster. Whether a group clusters also depends
 * on the zoom, read through [zoom] each time the library asks.
 */
package renderer

import android.content.Context
import androidx.core.content.ContextCompat
import app.extensions.toMarkerIcon
import clustering.ClusterItemImpl
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws the Browse map's markers: an offer's marker in the colour of its state ("many": it can be bought, "no": not),
 * the selected offer's ([renderItem], [selectMarker]) in the selected colour; offers cluster while the camera's zoom
 * ([zoom]) is below [CLUSTER_MAX_ZOOM]. Markers animate into and out of clusters while the map's page is on screen
 * ([isAdded]).
 */
class ClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ClusterItemImpl>,
    isAdded: Boolean,
    private val zoom: () -> Float,
) : DefaultClusterRenderer<ClusterItemImpl>(context, map, clusterManager) {

    /**
     * The offer whose marker is drawn selected, or null when none is.
     */
    private var selected: Item? = null

    init {
        // Animation is fixed at construction from [isAdded]; later changes to the page do not
        // reach this renderer.
        setAnimation(isAdded)
    }

    /** Selects [item]'s marker (drawn for [state]), then runs [onRendered]. */
    fun renderItem(item: Item, state: String, onRendered: () -> Any?) {
        select(item, state)
        onRendered()
    }

    /** Selects [item]'s marker (drawn for [state]), then runs [onDrawEnd]. */
    fun selectMarker(item: Item, state: String, onDrawEnd: () -> Unit) {
        select(item, state)
        onDrawEnd()
    }

    /** Draws the selected marker as the others again. */
    fun resetMarkers() {
        val item = selected ?: return
        selected = null
        // Only a marker currently on the map is repainted; for an offer hidden in a cluster
        // getMarker gives null and nothing happens.
        getMarker(ClusterItemImpl(item))?.setIcon(icon(stateOf(item), false))
    }

    /** Forgets the selection (the markers were cleared). */
    fun clearMarkers() {
        selected = null
    }

    private fun select(item: Item, state: String) {
        // Clearing first keeps a single selection: the old marker returns to its state colour
        // before the new one is tinted.
        resetMarkers()
        selected = item
        getMarker(ClusterItemImpl(item))?.setIcon(icon(state, true))
    }

    override fun onBeforeClusterItemRendered(item: ClusterItemImpl, markerOptions: MarkerOptions) {
        // Runs for every marker the library creates, so an offer leaving a cluster is drawn
        // selected if it equals [selected].
        markerOptions.icon(icon(stateOf(item.item), item.item == selected))
    }

    override fun shouldRenderAsCluster(cluster: Cluster<ClusterItemImpl>): Boolean =
        zoom() < CLUSTER_MAX_ZOOM && super.shouldRenderAsCluster(cluster)

    /**
     * "many" needs both an available offer and at least one item left; an available offer with
     * zero items is "no".
     */
    private fun stateOf(item: Item): String = if (item.isAvailable && item.itemsAvailable > 0) "many" else "no"

    private fun icon(state: String, selected: Boolean): BitmapDescriptor {
        // mutate gives this drawable its own state, so tinting one marker does not tint the shared
        // resource for every other use; the selected colour wins over the state colour.
        val drawable = ContextCompat.getDrawable(context, R.drawable.system_icon_map_marker)!!.mutate()
        val color = when {
            selected -> R.color.primary_30
            state == "many" -> R.color.neutral_80
            else -> R.color.neutral_60
        }
        drawable.setTint(ContextCompat.getColor(context, color))
        return drawable.toMarkerIcon()
    }

    private companion object {
        /** From this zoom on, each offer has its own marker. */
        const val CLUSTER_MAX_ZOOM = 15f
    }
}
