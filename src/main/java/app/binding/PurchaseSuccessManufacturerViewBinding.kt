/*
 * Binds an existing success-screen view: the companion's bind finds the two required children and
 * throws if either is absent.
 */
package app.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of the success screen after a parcel purchase (layout purchase_success_manufacturer_view). */
class PurchaseSuccessManufacturerViewBinding(
    private val rootView: View,
    val tophalfImage: ImageView,
    val btnBrowseParcels: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Nothing is inflated here; the caller passes the already inflated root, which getRoot
         * returns as it is, and a missing child throws a NullPointerException naming its resource.
         */
        fun bind(root: View): PurchaseSuccessManufacturerViewBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return PurchaseSuccessManufacturerViewBinding(root, find(R.id.tophalfImage), find(R.id.btnBrowseParcels))
        }
    }
}
