/*
 * Inflates the discover carousel layout and, during construction, finds its card list and the
 * container of its page dots. Attaching to the parent happens inside inflate, before construction,
 * and only when asked.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The views of discover_carousel.xml: a carousel of the discover feed: its cards and page dots. */
class CarouselBaseBinding private constructor(private val rootView: View) : ViewBinding {
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    val indicatorContainer: LinearLayout = rootView.findViewById(R.id.indicatorContainer)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With a null parent, attachToParent has no effect.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CarouselBaseBinding(inflater.inflate(R.layout.discover_carousel, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
