/*
 * Inflates the job-application card and finds its close button and two texts while the binding is
 * built. The private constructor leaves inflate as the only way to get one.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The views of discover_careers.xml: the job-application card of the discover carousel. */
class CareersBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * These initializers run in order during construction, so the three views are fixed once and
     * later changes to the tree are not seen.
     */
    val closeBtn: ImageView = rootView.findViewById(R.id.closeBtn)
    val jobContextView: TextView = rootView.findViewById(R.id.jobContextView)
    val jobHeadlineView: TextView = rootView.findViewById(R.id.jobHeadlineView)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CareersBinding(inflater.inflate(R.layout.discover_careers, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
