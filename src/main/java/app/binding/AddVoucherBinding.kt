/*
 * Inflates the add-voucher layout and packs its views into a StateViewBinding rather than a class
 * of its own. The object holds no state, so each call builds a fresh binding.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * Inflates the add-voucher screen (layout activity_add_voucher) into its [StateViewBinding] (variant 0): the submit
 * button, the description, the code field, the toolbar and the code's error.
 */
object AddVoucherBinding {

    fun inflate(inflater: LayoutInflater): StateViewBinding {
        val root = inflater.inflate(R.layout.activity_add_voucher, null, false) as ConstraintLayout
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // The toolbar view is found first and then wrapped by ToolbarBinding.bind. The arguments
        // follow the order StateViewBinding's constructor takes.
        return StateViewBinding(root, find<Button>(R.id.btnAddVoucher), find<TextView>(R.id.tvDescription),
            find<EditText>(R.id.etVoucherCode), ToolbarBinding.bind(find(R.id.toolbar)), find<TextView>(R.id.tvError))
    }
}
