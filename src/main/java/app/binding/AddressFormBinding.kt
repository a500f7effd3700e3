/*
 * Builds the delivery address form's binding. inflate creates the LinearLayout root against the
 * given parent and adds it to that parent only on request. It then finds each field's
 * TextInputLayout and the save button below the root.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.app.tgtg.R

/** The views of the parcel delivery address form (layout fragment_address_form), one input block per field. */
class AddressFormBinding(
    private val rootView: LinearLayout,
    val nameEtBlock: TextInputLayout,
    val address1EtBlock: TextInputLayout,
    val address2EtBlock: TextInputLayout,
    val nlHouseNumberEtBlock: TextInputLayout,
    val nlHNAdditionEtBlock: TextInputLayout,
    val postalCodeEtBlock: TextInputLayout,
    val cityEtBlock: TextInputLayout,
    val btnSave: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddressFormBinding {
            // Passing parent while attachToRoot is false turns the root's layout attributes into
            // params for that parent without adding it yet.
            val root = inflater.inflate(R.layout.fragment_address_form, parent, false) as LinearLayout
            // With attachToParent true and a null parent, nothing is added but the binding is
            // still returned. Adding comes before the lookups, which search only below root.
            if (attachToParent) parent?.addView(root)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return AddressFormBinding(
                root, find(R.id.nameEtBlock), find(R.id.address1EtBlock), find(R.id.address2EtBlock),
                find(R.id.nlHouseNumberEtBlock), find(R.id.nlHNAdditionEtBlock), find(R.id.postalCodeEtBlock),
                find(R.id.cityEtBlock), find(R.id.btnSave),
            )
        }
    }
}
