/*
 * Inflates the voucher-claimed screen detached, finds its name text and continue button, and
 * throws if either is absent.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of the voucher-claimed screen (layout activity_voucher_claimed). */
class VoucherClaimedBinding(
    private val rootView: LinearLayout,
    val tvVoucherName: TextView,
    val btnContinue: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): VoucherClaimedBinding {
            // The cast needs the layout root to be a LinearLayout; inflating with no parent leaves
            // the root's layout params to whoever attaches it.
            val root = inflater.inflate(R.layout.activity_voucher_claimed, null, false) as LinearLayout
            // A missing id throws a NullPointerException carrying its resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return VoucherClaimedBinding(root, find(R.id.tvVoucherName), find(R.id.btnContinue))
        }
    }
}
