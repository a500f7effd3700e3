package app.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** The views of the purchase-success screen (layout purchase_success_view): its animation, texts, share row and buttons. */
class DranoNiaBinding(
    private val rootView: View,
    val animation: LottieAnimationView,
    val title: TextView,
    val description: TextView,
    val tvHashTag: TextView,
    val sharingLayout: LinearLayout,
    val btnPositive: Button,
    val btnNegative: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(root: View): DranoNiaBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return DranoNiaBinding(
                root, find(R.id.animation), find(R.id.title), find(R.id.description), find(R.id.tvHashTag),
                find(R.id.sharingLayout), find(R.id.btnPositive), find(R.id.btnNegative),
            )
        }
    }
}
