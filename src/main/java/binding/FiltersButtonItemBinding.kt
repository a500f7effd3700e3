/*
 * Wraps an inflated filter-button view and looks up its container, icon and title once, when
 * [bind] builds it.
 */
package binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The views of filters_button_item.xml: a filter option's box with its icon and title. */
class FiltersButtonItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * A layout missing one of these ids makes construction throw, since each platform-typed lookup
     * is checked against its non-null type.
     */
    val container: LinearLayout = rootView.findViewById(R.id.filterButtonContainer)
    val icon: ImageView = rootView.findViewById(R.id.filterButtonIcon)
    val title: TextView = rootView.findViewById(R.id.filterButtonTitle)

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = FiltersButtonItemBinding(view)
    }
}
