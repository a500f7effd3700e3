/*
 * A hand-written view binding. inflate builds the root with no parent, and the constructor
 * resolves every child at once with findViewById. A missing id fails the non-null property check
 * with a NullPointerException during construction, so the layout and this class must keep the same
 * ids. A root that is not a CoordinatorLayout fails the cast in inflate.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView

/** The views of activity_browse_bucket.xml, a discover bucket's "see all" list: its title bar, list and message bar. */
class ActivityBrowseBucketBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding {
    /**
     * The same object as rootView, exposed with its CoordinatorLayout type.
     */
    val coordinatorLayout: CoordinatorLayout = rootView
    val backButton: View = rootView.findViewById(R.id.backButton)
    val toolbarTitle: TextView = rootView.findViewById(R.id.toolbarTitle)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    val messageBarView: MessageBarView = rootView.findViewById(R.id.messageBarView)

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * With a null parent, the root's layout_ attributes are ignored until the caller attaches
         * it to a parent.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityBrowseBucketBinding(inflater.inflate(R.layout.activity_browse_bucket, null, false) as CoordinatorLayout)
    }
}
