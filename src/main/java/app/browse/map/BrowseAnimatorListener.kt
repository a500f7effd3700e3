/*
 * Applies the view changes that bracket the browse map's fade animations, choosing one of seven
 * branches by the kind fixed at construction. Start callbacks zero a view's alpha and make it
 * visible, so a fade-in begins from transparent. End callbacks hide a view and reset its alpha to
 * 1, so the next show starts from a known state.
 */
package app.browse.map

import android.animation.Animator
import android.view.View
import androidx.core.util.Consumer

class BrowseAnimatorListener(val outer: BrowseMapFragment, val kind: Int) : Consumer<Animator> {
    override fun accept(animator: Animator) {
        when (kind) {
            0 -> {
                // The binding must still be non-null when the callback fires; !! throws if the
                // view has been torn down.
                val binding = outer.binding!!
                binding.recyclerView.visibility = View.GONE
                binding.recyclerView.alpha = 1f
                outer.hasPendingRefresh = false
                outer.browseViewModel.isFavourite.setValue(true)
            }
            1 -> {
                outer.clusterRenderer?.resetMarkers()
            }
            2 -> {
                val binding = outer.binding!!
                binding.sortBar.alpha = 0f
                binding.sortBar.visibility = View.VISIBLE
            }
            3 -> {
                val binding = outer.binding!!
                binding.sortBar.alpha = 1f
                binding.sortBar.visibility = View.GONE
            }
            4 -> {
                val binding = outer.binding!!
                binding.locationLayout.alpha = 0f
                binding.locationLayout.visibility = View.VISIBLE
            }
            5 -> {
                val binding = outer.binding!!
                binding.recyclerView.alpha = 0f
                binding.recyclerView.visibility = View.VISIBLE
            }
            else -> {
                outer.browseViewModel.isFavourite.setValue(false)
            }
        }
    }
}
