/*
 * Adapts the app's offers to the map utilities' cluster manager: each Item is wrapped as a
 * ClusterItemImpl, and ClusterManagerAdapter owns one manager bound to the controller's GoogleMap.
 * Set the renderer and listeners, call [initialize] so marker taps reach the manager, then set the
 * items and recluster, since adding items does not redraw markers by itself.
 */
package clustering

import android.content.Context
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import hd.ItemPosition
import maps.wrapper.MapController
import renderer.ClusterRenderer

/** An offer the Browse map puts a marker for, at [position]. */
interface ClusterItem {
    val position: ItemPosition
}

/** The cluster manager's item for [item]: its marker's place, title and snippet. */
data class ClusterItemImpl(val item: Item) : com.google.maps.android.clustering.ClusterItem {
    /**
     * Built fresh from the item's position on each call.
     */
    override fun getPosition(): LatLng = LatLng(item.position.lat, item.position.lng)

    override fun getTitle(): String? = item.information.name

    override fun getSnippet(): String? = item.store.storeNameAndBranch

    /**
     * Null leaves the marker at the map's default z-index.
     */
    override fun getZIndex(): Float? = null
}

/** Several offers the map shows as one marker ([delegate], the cluster manager's cluster). */
class Cluster(val delegate: com.google.maps.android.clustering.Cluster<ClusterItemImpl>)

/** The cluster manager of the map's offers; [recluster] clusters them again at the camera's zoom. */
class ItemClusterManager(context: Context, map: GoogleMap) : ClusterManager<ClusterItemImpl>(context, map) {
    fun recluster() = cluster()
}

/** Clusters the offers on [mapController]'s map: the items, its renderer and the clicks on clusters and markers. */
class ClusterManagerAdapter(val context: Context, val mapController: MapController) {

    val clusterManager = ItemClusterManager(context, mapController.googleMap)

    fun setRenderer(renderer: ClusterRenderer) {
        clusterManager.renderer = renderer
    }

    /** Hands the map's marker taps to the cluster manager. */
    fun initialize() {
        mapController.googleMap.setOnMarkerClickListener(clusterManager)
    }

    /** Replaces the clustered offers with [items]. */
    fun setItems(items: List<Item>) {
        // Neither clearing nor adding reclusters; the markers change only on the next recluster.
        clusterManager.clearItems()
        addItems(items)
    }

    fun addItems(items: List<Item>) {
        clusterManager.addItems(items.map { ClusterItemImpl(it) })
    }

    /** [listener] gets the tapped [Cluster] and returns whether it handled the tap. */
    fun setOnClusterClickListener(listener: (Any?) -> Any?) {
        // The listener's result is cast to Boolean, so returning anything else throws
        // ClassCastException; true consumes the tap.
        clusterManager.setOnClusterClickListener { listener(Cluster(it)) as Boolean }
    }

    /** [listener] gets the tapped marker's offer and returns whether it handled the tap. */
    fun setOnClusterItemClickListener(listener: (Any?) -> Any?) {
        // Receives the tapped offer's Item rather than its wrapper; the same Boolean rule applies.
        clusterManager.setOnClusterItemClickListener { listener(it.item) as Boolean }
    }
}
