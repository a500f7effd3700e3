/*
 * Maps the discover item card's named views onto LoyaltyCardBinding's generic slots, each by a
 * cast done on every read, and keeps the card class reachable as DiscoverStoreView. The casts hold
 * only for a binding inflated from the discover store layout; on another layout, the first read of
 * a mismatched slot throws ClassCastException. stampOne is a nested binding, not a view, so
 * callers reach its views through it.
 */
package app.discover3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.binding.CardContentBinding
import app.binding.LoyaltyCardBinding
import com.app.tgtg.customview.FavoriteIconView

/** The discover item card under the name the feed's rows (LocationState) and their holder give it. */
typealias DiscoverStoreView = StoreItemView

// A discover item card (R.layout.discover_store_view) in LoyaltyCardBinding's variant-0 slots, under the names
// StoreItemView reads.
val LoyaltyCardBinding.celebrationAnimation: CardView get() = animationView as CardView
val LoyaltyCardBinding.stampOne: CardContentBinding get() = ps1 as CardContentBinding
val LoyaltyCardBinding.stampTwo: LinearLayout get() = ps2 as LinearLayout
val LoyaltyCardBinding.stampThree: LinearLayout get() = ps3 as LinearLayout
/**
 * There is no cast here, so only View members are available.
 */
val LoyaltyCardBinding.stampFour: View get() = ps4
val LoyaltyCardBinding.stampSix: FavoriteIconView get() = ps6 as FavoriteIconView
val LoyaltyCardBinding.stampSeven: AppCompatImageView get() = ps7 as AppCompatImageView
val LoyaltyCardBinding.stampEight: TextView get() = ps8 as TextView
val LoyaltyCardBinding.stampNine: View get() = ps9
val LoyaltyCardBinding.stampTen: LinearLayout get() = ps10 as LinearLayout
val LoyaltyCardBinding.contentLayout: TextView get() = rootLayout as TextView
val LoyaltyCardBinding.titleText: TextView get() = tvTitle as TextView
/**
 * tvDescription and tvExpiration already have the TextView type, so they need no cast.
 */
val LoyaltyCardBinding.descriptionText: TextView get() = tvDescription
val LoyaltyCardBinding.headerBox: TextView get() = clHeader as TextView
val LoyaltyCardBinding.expirationText: TextView get() = tvExpiration
val LoyaltyCardBinding.logoIcon: ImageView get() = ivLogo as ImageView
