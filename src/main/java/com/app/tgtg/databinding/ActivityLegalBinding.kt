/*
 * Inflates the legal page's layout and looks up each of its views once, handing them out as typed
 * fields so callers need no findViewById. getRoot returns the LinearLayout to set as the screen's
 * content.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.MenuItemView

/**
 * The views of the legal page (layout activity_legal): the toolbar's back button and title, and the menu (terms,
 * delivery terms, privacy policy, tracking consent, data request, licences).
 */
class ActivityLegalBinding(
    private val rootView: LinearLayout,
    val backButton: ImageButton,
    val titleView: TextView,
    val miTerms: MenuItemView,
    val miDeliveryTerms: MenuItemView,
    val miPrivacy: MenuItemView,
    val miTrackingConsent: MenuItemView,
    val miRequestData: MenuItemView,
    val miLicenses: MenuItemView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityLegalBinding {
            // Inflated without a parent, so the root's own layout_ attributes are not applied
            // until a parent takes the view.
            val root = inflater.inflate(R.layout.activity_legal, null, false) as LinearLayout
            // Fails fast on a missing id and names it as the resources do, for example "Missing
            // required view with ID: com.app.tgtg:id/miTerms".
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments follow the constructor's order, and the ids ivToolbarBack and
            // tvToolbarTitle fill backButton and titleView. A view of another class at one of
            // these ids fails its cast here.
            return ActivityLegalBinding(root, find(R.id.ivToolbarBack), find(R.id.tvToolbarTitle), find(R.id.miTerms),
                find(R.id.miDeliveryTerms), find(R.id.miPrivacy), find(R.id.miTrackingConsent), find(R.id.miRequestData),
                find(R.id.miLicenses))
        }
    }
}
