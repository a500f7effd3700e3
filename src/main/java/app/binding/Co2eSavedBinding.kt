/*
 * Builds the CO2e-saved screen's binding on two levels. inflate finds the included toolbar, bottom
 * total and four equivalent rows under the root and binds each through its own bind, while Item
 * binds one row's value text. One private find serves both levels and throws with the resource
 * name when an id is absent.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/**
 * The views of the CO2e-saved screen (layout activity_co2e_saved): the toolbar with its info button, the total,
 * and what the total equals (electricity, phone charges, cups of coffee, hot showers).
 */
class Co2eSavedBinding(
    private val rootView: ConstraintLayout,
    val toolbar: ToolbarBinding2,
    val scrollView: ScrollView,
    val genericErrorView: GenericErrorView,
    val bottomTotal: BottomTotalBinding,
    val electricityItem: Item,
    val smartPhoneItem: Item,
    val coffeeItem: Item,
    val hotShowerItem: Item,
) : ViewBinding {

    /** One equivalent of the total: [primaryView] shows its figure. */
    class Item(private val rootView: View, val primaryView: TextView) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            /**
             * Searching from the row's own view keeps the four rows apart. Each row holds a
             * tvEquivalentValue, so coffeeItem gets the one inside the coffee row, not the first
             * one in the screen.
             */
            fun bind(view: View) = Item(view, find(view, R.id.tvEquivalentValue))
        }
    }

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        fun inflate(inflater: LayoutInflater): Co2eSavedBinding {
            val root = inflater.inflate(R.layout.activity_co2e_saved, null, false) as ConstraintLayout
            // Each included view is found in the screen's root first and then handed to its
            // binding, so a missing include fails before its inner lookup runs.
            return Co2eSavedBinding(root, ToolbarBinding2.bind(find(root, R.id.toolbar)), find(root, R.id.scrollView),
                find(root, R.id.genericErrorView), BottomTotalBinding.bind(find(root, R.id.bottomTotal)),
                Item.bind(find(root, R.id.electricityItem)), Item.bind(find(root, R.id.smartPhoneItem)),
                Item.bind(find(root, R.id.coffeeItem)), Item.bind(find(root, R.id.hotShowerItem)))
        }
    }
}
