/*
 * Maps the parcels card's view names onto the generic binding's slots, so that DiscoverAdapter2
 * and its holders can read named views; the two type aliases let DiscoverBucketView use its own
 * names for the adapter and the diff callback. Every getter casts on each read, so it works only
 * for a binding inflated from the parcels layout; on any other layout the cast throws
 * ClassCastException.
 */
package app.discover3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.binding.LoyaltyCardBannerBinding
import app.binding.ViewGroupBinding

// A parcel's card of Discover's parcels bucket (R.layout.discover_mnu_item) in LoyaltyCardBannerBinding's type-0
// slots, under the names DiscoverAdapter2 and StoreCardViewHolder read.
val LoyaltyCardBannerBinding.firstView: CardView get() = headerBox as CardView
val LoyaltyCardBannerBinding.extraView: ImageView get() = stampsBox as ImageView
val LoyaltyCardBannerBinding.descriptionView: TextView get() = tvDescription
val LoyaltyCardBannerBinding.stampFourView: TextView get() = psNine as TextView
val LoyaltyCardBannerBinding.stampTwoView: TextView get() = psThree as TextView
val LoyaltyCardBannerBinding.stampFiveView: TextView get() = psTen as TextView
val LoyaltyCardBannerBinding.stampSixView: TextView get() = psSix as TextView
/**
 * There is no cast here, so callers get only View members.
 */
val LoyaltyCardBannerBinding.headerView: View get() = psFour
val LoyaltyCardBannerBinding.thirdView: View get() = psFive

/** The button of the parcels bucket's info card (R.layout.discover_mnu_item_info). */
val ViewGroupBinding.childView: View get() = payload as View

/** The parcels row's adapter, as DiscoverBucketView names it. */
typealias MnuBucketAdapter = DiscoverAdapter2

/** The parcels row's diff of its items, as DiscoverBucketView names it. */
typealias MnuBucketDiffCallback = BasicItemDiffCallback
