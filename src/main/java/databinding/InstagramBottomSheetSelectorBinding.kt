/*
 * Gives typed access to the Instagram share sheet's views: inflate builds the layout with no
 * parent, looks up each of the six child views by id, and passes them with the root to the
 * constructor. A layout that lacks any of those ids fails at once with a NullPointerException
 * naming the missing id, so no field is ever left null.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of the Instagram share sheet (layout instagram_bottom_sheet_selector): a story and a feed choice. */
class InstagramBottomSheetSelectorBinding(
    private val rootView: LinearLayout,
    val storyBox: LinearLayout,
    val storyIcon: ImageView,
    val storyText: TextView,
    val feedBox: LinearLayout,
    val feedIcon: ImageView,
    val feedText: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): InstagramBottomSheetSelectorBinding {
            // No parent is given, so the caller must attach getRoot() to its own container.
            val root = inflater.inflate(R.layout.instagram_bottom_sheet_selector, null, false) as LinearLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return InstagramBottomSheetSelectorBinding(root, find(R.id.storyBox), find(R.id.storyIcon), find(R.id.storyText),
                find(R.id.feedBox), find(R.id.feedIcon), find(R.id.feedText))
        }
    }
}
