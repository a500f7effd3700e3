/*
 * Shows a store's street address as one section and opens a map search for it on tap. The
 * constructor inflates the address layout, finds each child view and wraps them in a binding. It
 * then sets full-width, content-height RecyclerView layout params so the section can sit in a
 * list. The button does nothing until bindStore runs, because the click listener is only attached
 * there.
 */
package app.storeview

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.StateViewBinding
import extensions.setOnClick as setOnClickAction
import util.ViewUtils as ViewLookup
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation

class StoreAddressView(context: StoreViewActivity) : StoreSectionView(context) {

    private val binding: StateViewBinding

    init {
        // Inflated with this as the parent for layout params but not attached, so the addView
        // below makes it the only child.
        val root = LayoutInflater.from(context).inflate(R.layout.store_view_address, this, false)
        addView(root)
        // Every bound child view must exist; a missing one is reported by its resource name.
        val directionsBtn = ViewLookup.findChildViewById(root, R.id.directionsBtn) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.directionsBtn))
        val ivAddress = ViewLookup.findChildViewById(root, R.id.ivAddress) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivAddress))
        val tvAddress = ViewLookup.findChildViewById(root, R.id.tvAddress) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvAddress))
        val tvClick = ViewLookup.findChildViewById(root, R.id.tvClick) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvClick))
        val view = ViewLookup.findChildViewById(root, R.id.view) as View?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.view))
        // The root is cast to RelativeLayout, so a different root type in the layout throws a
        // ClassCastException.
        binding = StateViewBinding(root as RelativeLayout, directionsBtn, ivAddress, tvAddress, tvClick, view)
        layoutParams = RecyclerView.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindStore(store: StoreInformation) {
        this.store = store
        (binding.tvAddress as TextView).text = store.storeLocation.address.streetAddress
        val directionsBtn = binding.directionsBtn as ConstraintLayout
        directionsBtn.setOnClickAction {
            val address = store.storeLocation.address.streetAddress
            // Builds a geo URI query with the URI-encoded address, so spaces and symbols survive,
            // and hands it to any app that handles ACTION_VIEW. The address is read again at click
            // time from the store captured at bind time.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
        }
    }
}
