/*
 * Holds the views of a store row, each found once when the holder is built.
 */
package bravenor.support

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R.id as ViewIds

/**
 * The root view is kept as a property so the item can set its content description.
 */
class StoreViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val storeName: TextView = view.findViewById(ViewIds.storeName)
    val branchName: TextView = view.findViewById(ViewIds.branchName)
    val distance: TextView = view.findViewById(ViewIds.distance)
    val logo: ImageView = view.findViewById(ViewIds.ivStoreLogo)
    val coverImage: ImageView = view.findViewById(ViewIds.storeCoverImage)
}
