/*
 * Builds the store page's binding. inflate creates the FrameLayout root and finds the views below
 * it: the toolbar with the store's logo, name and branch, the distance, the item list and the back
 * button. It passes them in constructor order. Nothing is attached to a parent, so the caller
 * places getRoot itself.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of the store page (layout activity_store_view). */
class ActivityStoreViewBinding(
    private val rootView: FrameLayout,
    val storeViewToolbar: LinearLayout,
    val tvStoreNameAndBranch: TextView,
    val ivStoreLogo: ImageView,
    val tvStoreName: TextView,
    val tvBranch: TextView,
    val distance: TextView,
    val rvItemList: RecyclerView,
    val ibBackContainer: FrameLayout,
    val ibBack: ImageButton,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityStoreViewBinding {
            val root = inflater.inflate(R.layout.activity_store_view, null, false) as FrameLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Each find resolves by id alone. A layout that drops or renames one of these nine
            // views fails here with the missing resource's name, before the page can use a partial
            // binding.
            return ActivityStoreViewBinding(
                root, find(R.id.storeViewToolbar), find(R.id.tvStoreNameAndBranch), find(R.id.ivStoreLogo),
                find(R.id.tvStoreName), find(R.id.tvBranch), find(R.id.distance), find(R.id.rvItemList),
                find(R.id.ibBackContainer), find(R.id.ibBack)
            )
        }
    }
}
