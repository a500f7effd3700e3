/*
 * Holds the views of the account details screen. inflate builds the layout, finds each row below
 * the root and assembles the toolbar's four views into a HiddenStoresBinding.Toolbar before
 * calling the constructor. The birthday and dietaryPreferences getters are aliases over firstView
 * and dietary, read again on each call, so callers may use either name.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.MenuItemView

/**
 * The views of the profile (account details) screen (layout activity_profile): one menu row per
 * field of the user; [firstView] is the birth date row.
 */
class ActivityProfileBinding(
    private val rootView: LinearLayout,
    val toolbar: HiddenStoresBinding.Toolbar,
    val name: MenuItemView,
    val email: MenuItemView,
    val phoneNumber: MenuItemView,
    val country: MenuItemView,
    val gender: MenuItemView,
    val dietary: MenuItemView,
    val firstView: View,
    val homeAddress: MenuItemView,
    val workAddress: MenuItemView,
    val otherAddress: MenuItemView,
    val deleteAccount: MenuItemView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    /** The birth date row ([firstView]), as the rows' values name it. */
    val birthday: MenuItemView get() = firstView as MenuItemView

    /** The food preferences row ([dietary]), as the rows' values name it. */
    val dietaryPreferences: MenuItemView get() = dietary

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityProfileBinding {
            val root = inflater.inflate(R.layout.activity_profile, null, false) as LinearLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The toolbar's views are found under this screen's root rather than under the toolbar
            // alone. A repeated id elsewhere in the layout would therefore yield the first match.
            val toolbar = HiddenStoresBinding.Toolbar(find(R.id.toolbar), find<ImageButton>(R.id.ivToolbarBack),
                find<TextView>(R.id.tvToolbarTitle), find(R.id.ibAction))
            // Arguments follow the constructor's order. firstView is taken as a plain View, so a
            // row of another class shows up only when birthday casts it and throws.
            return ActivityProfileBinding(root, toolbar, find(R.id.name), find(R.id.email), find(R.id.phoneNumber),
                find(R.id.country), find(R.id.gender), find(R.id.dietary), find(R.id.firstView), find(R.id.homeAddress),
                find(R.id.workAddress), find(R.id.otherAddress), find(R.id.deleteAccount))
        }
    }
}
