/*
 * Draws a stroked circle centred in the view, its pixel radius worked out from a radius in
 * kilometres, the map's zoom and the latitude of its camera target. setMap and setRadius each
 * store their value and then call updateRadius, so they may come in either order. Nothing is drawn
 * until a map is set and the radius is above zero.
 */
package app.browse.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import mapcore.MapAdapter

/**
 * Over the Browse map: the ring of the search radius around the map's centre, the area a search there ("Search this
 * area") would cover, sized for the map's zoom once it is set ([setMap]) and redrawn as the camera rests.
 */
class BrowseOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var map: MapAdapter? = null
    private var radiusKm = 0.0
    /**
     * Stays zero until updateRadius runs with a map; onDraw skips the circle while it is not above
     * zero.
     */
    private var radiusPx = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 2
        color = ContextCompat.getColor(context, R.color.primary_30)
    }

    fun setMap(map: MapAdapter?) {
        this.map = map
        updateRadius()
    }

    fun setRadius(radiusKm: Double) {
        this.radiusKm = radiusKm
        updateRadius()
    }

    /** Sizes the ring for the map's zoom and latitude (a tile pixel spans 156543 m at zoom 0 on the equator). */
    fun updateRadius() {
        // With no map, the last computed size and visibility are kept as they are.
        val map = map ?: return
        // Example: at latitude 0 and zoom 12, 156543.03392 / 4096 gives about 38.22 m, so 1 km
        // spans about 26.2 dp, or 52.3 px at density 2.
        val metresPerDp = 156543.03392 * Math.cos(Math.toRadians(map.getTarget().latitude)) / Math.pow(2.0, map.getZoom().toDouble())
        radiusPx = (radiusKm * 1000 / metresPerDp * resources.displayMetrics.density).toFloat()
        visibility = VISIBLE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (radiusPx > 0) canvas.drawCircle(width / 2f, height / 2f, radiusPx, paint)
    }
}
