/*
 * Wraps an already inflated favorite icon view, and `bind` only looks up the heart and its
 * background once, at construction. The private constructor keeps `bind` the single way in.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The views of favorite_icon_view.xml: a heart over its round background. */
class FavoriteIconViewBinding private constructor(private val rootView: View) : ViewBinding {
    val icon: ImageView = rootView.findViewById(R.id.icon)
    val iconBackground: View = rootView.findViewById(R.id.iconBackground)

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = FavoriteIconViewBinding(view)
    }
}
