/*
 * Inflates activity_money_saved, looks up its views once and wraps the toolbar and the total in
 * their own bindings via their `bind` methods. Nothing is attached to a parent.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/**
 * The views of the money-saved screen (layout activity_money_saved): the toolbar, the total ([contentObject], a
 * [BottomTotalBinding]), the months' cards, the share button and the error view.
 */
class MoneySavedBinding(
    val constraintLayout: ConstraintLayout,
    val toolbar: ToolbarBinding,
    val moneySavedTextView: TextView,
    val contentObject: Any,
    val recyclerView: RecyclerView,
    val shareImpactButton: Button,
    val errorView: GenericErrorView,
) : ViewBinding {

    /**
     * The root is the public `constraintLayout` property itself, exposed here as ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = constraintLayout

    companion object {
        fun inflate(inflater: LayoutInflater): MoneySavedBinding {
            val root = inflater.inflate(R.layout.activity_money_saved, null, false) as ConstraintLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // contentObject is typed Any, so code using the total must cast it back to
            // BottomTotalBinding. Both nested bindings are built from views found by id here, so a
            // missing toolbar or bottomTotal throws before either is bound.
            return MoneySavedBinding(root, ToolbarBinding.bind(find(R.id.toolbar)), find(R.id.moneySavedTextView),
                BottomTotalBinding.bind(find(R.id.bottomTotal)), find(R.id.recyclerView), find(R.id.shareImpactButton),
                find(R.id.errorView))
        }
    }
}
