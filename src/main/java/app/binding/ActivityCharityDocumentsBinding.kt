/*
 * A view binding for the charity document page. inflate finds the single image view after
 * inflating and passes it to the private constructor, so a binding can be made only through
 * inflate.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The views of activity_charity_documents.xml: the page of a charity's pickup document. */
class ActivityCharityDocumentsBinding private constructor(
    private val rootView: FrameLayout,
    val documentImage: ImageView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityCharityDocumentsBinding {
            val root = inflater.inflate(R.layout.activity_charity_documents, null, false) as FrameLayout
            // findViewById returns null for a missing id, which fails the non-null parameter check
            // with a NullPointerException.
            return ActivityCharityDocumentsBinding(root, root.findViewById(R.id.documentImage))
        }
    }
}
