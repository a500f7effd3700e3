/*
 * Holds the views of one hidden store's row as the caller found them; nothing is looked up or
 * checked here.
 */
package app.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of a hidden store's row (layout hidden_store_list_item), looked up by solbenia.SolbeNiaListItem. */
class SolbeNiaListItemBinding(
    private val rootView: LinearLayout,
    val container: ConstraintLayout,
    val ivDelete: ImageView,
    val ivOpen: ImageView,
    val ivStoreLogo: ImageView,
    val tvTitle: TextView,
) : ViewBinding {

    /**
     * Returns the row's LinearLayout root exactly as it was passed in.
     */
    override fun getRoot(): LinearLayout = rootView
}
