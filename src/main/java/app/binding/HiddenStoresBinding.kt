/*
 * Inflates activity_hidden_stores, then builds the nested Toolbar holder from four lookups and the
 * binding from the rest. All lookups go through a local `find` that throws, naming the id, when a
 * view is missing.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

/** The views of the hidden stores screen (layout activity_hidden_stores). */
class HiddenStoresBinding(
    private val rootView: ConstraintLayout,
    val toolbar: Toolbar,
    val recyclerView: RecyclerView,
    val loadingView: TGTGLoadingView,
    val emptyAnimation: LottieAnimationView,
    val emptyText: TextView,
    /** The code entry: the code field, its unlock button and the line telling a refused code. */
    val codeInput: EditText,
    val actionButton: Button,
    val subtitleView: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** The screen's toolbar: back, title and the edit/done action. */
    class Toolbar(val root: LinearLayout, val backButton: ImageButton, val titleView: TextView, val actionButton: ImageButton)

    companion object {
        fun inflate(inflater: LayoutInflater): HiddenStoresBinding {
            // A null parent means the root is never attached here, and the cast requires a
            // ConstraintLayout root.
            val root = inflater.inflate(R.layout.activity_hidden_stores, null, false) as ConstraintLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The toolbar's own action is an ImageButton with id ibAction, distinct from the
            // binding's `actionButton`.
            val toolbar = Toolbar(find(R.id.toolbar), find(R.id.ivToolbarBack), find(R.id.tvToolbarTitle), find(R.id.ibAction))
            // Arguments are positional: `actionButton` takes the view with id unlockButton and
            // `subtitleView` the one with id codeError. Renaming either id means changing this
            // call.
            return HiddenStoresBinding(root, toolbar, find(R.id.recyclerView), find(R.id.loadingView),
                find(R.id.emptyAnimation), find(R.id.emptyText), find(R.id.codeInput), find(R.id.unlockButton), find(R.id.codeError))
        }
    }
}
