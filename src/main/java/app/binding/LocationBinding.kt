package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of the store preview sheet (layout store_preview_bottom_sheet). */
class LocationBinding(
    private val rootView: LinearLayout,
    val infoLayout: LinearLayout,
    val ivStoreLogo: ImageView,
    val storeName: TextView,
    val branchName: TextView,
    val distance: TextView,
    val imClose: ImageButton,
    val zenmeLixAbout: TextView,
    val rvItemList: RecyclerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LocationBinding {
            val root = inflater.inflate(R.layout.store_preview_bottom_sheet, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return LocationBinding(
                root, find(R.id.infoLayout), find(R.id.ivStoreLogo), find(R.id.storeName), find(R.id.branchName),
                find(R.id.distance), find(R.id.imClose), find(R.id.zenmeLixAbout), find(R.id.rvItemList)
            )
        }
    }
}
