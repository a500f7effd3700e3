/*
 * Inflates the Me tab and binds its impact items, loyalty and referral cards, the Compose view for
 * badges, and the menu items as typed fields, so the tab's code reaches each view by name. The
 * root is a ScrollView, so the whole tab scrolls as one.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.userreferral.UserReferralCardView
import com.app.tgtg.customview.MenuItemView

/**
 * The views of the Me tab (layout fragment_me_page): the impact items (bags, money and CO2e saved), the loyalty
 * card, the referral card, the badges, and the menu (settings, partner sign-up, help, legal, blog, mode switch).
 */
class FragmentMePageBinding(
    private val rootView: ScrollView,
    val cvImpactView: View,
    val miBagsSaved: MenuItemView,
    val miMoneySaved: MenuItemView,
    val miDranoNia: MenuItemView,
    val cvLoyaltyCard: LoyaltyCardView,
    val cvUserReferral: UserReferralCardView,
    val cvBadges: ComposeView,
    val miSettings: MenuItemView,
    val miStoreLogin: MenuItemView,
    val helpDesk: MenuItemView,
    val miLegal: MenuItemView,
    val miBlog: MenuItemView,
    val miSwitchMode: MenuItemView,
) : ViewBinding {

    override fun getRoot(): ScrollView = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMePageBinding {
            // Inflated against parent to get the root's layout params, but attached only on the
            // next line, when attachToParent is true and parent is not null.
            val root = inflater.inflate(R.layout.fragment_me_page, parent, false) as ScrollView
            if (attachToParent) parent?.addView(root)
            // Throws NullPointerException naming the missing id, for example
            // com.app.tgtg:id/miBlog, so a layout that lacks one of these views fails at
            // inflation, not at first use.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Ids match the field names one to one, in constructor order. cvBadges must be a
            // ComposeView and each card its own class, or the cast here throws.
            return FragmentMePageBinding(root, find(R.id.cvImpactView), find(R.id.miBagsSaved), find(R.id.miMoneySaved),
                find(R.id.miDranoNia), find(R.id.cvLoyaltyCard), find(R.id.cvUserReferral), find(R.id.cvBadges),
                find(R.id.miSettings), find(R.id.miStoreLogin), find(R.id.helpDesk), find(R.id.miLegal), find(R.id.miBlog),
                find(R.id.miSwitchMode))
        }
    }
}
