/*
 * Names the flash-sale card's views over CardListBinding's generic slots, and defines the
 * placement and orientation enums the carousel adapter is built with. Every getter is a plain cast
 * done on each read, so it is valid only for a binding inflated from the flash-sale card layout.
 */
package app.discover3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.binding.CardListBinding
import app.binding.ViewGroupBinding

/** The carousel's adapter, as the card holder and the countdown name it. */
typealias AdapterRow = DiscoverSeltaRiaAdapter

/** How the flash-sale carousel places its cards: side by side on Discover (Default) or in a column (Vertical). */
enum class SeltaRiaPaginatedScrollActivity { Default, Vertical }

/** The direction the carousel's cards run in. */
enum class Orientation { HORIZONTAL, VERTICAL }

// The flash-sale card's views (R.layout.discover_flash_sales_item) in CardListBinding's type-0 slots, as
// DiscoverSeltaRiaAdapter's onCreateViewHolder fills them.
val CardListBinding.card: CardView get() = root as CardView
val CardListBinding.cardView: CardView get() = contentView as CardView
/**
 * The countdown of the time left to collect, kept in the slot named as a title.
 */
val CardListBinding.collectTimer: TextView get() = titleView as TextView
/**
 * There is no cast, so callers can use only View members.
 */
val CardListBinding.collectWithinTitle: View get() = subtitleView
val CardListBinding.distance: TextView get() = detailView as TextView
val CardListBinding.infoLayout: LinearLayout get() = bannerView as LinearLayout
val CardListBinding.ivStoreLogo: ImageView get() = footerView as ImageView
val CardListBinding.outOfTime: View get() = labelView
val CardListBinding.price: TextView get() = priceView as TextView
val CardListBinding.space: View get() = extraView as View
val CardListBinding.storeCoverImage: ImageView get() = overlayView as ImageView
val CardListBinding.storeName: TextView get() = counterView as TextView
/** The card's two pictures (cover and logo), greyed out together once the sale is out of time. */
val CardListBinding.imageOne: ImageView get() = storeCoverImage
val CardListBinding.imageTwo: ImageView get() = ivStoreLogo

/** The vertical carousel's header text (R.layout.discover_flash_sales_item_info_vertical). */
val ViewGroupBinding.description: TextView get() = payload as TextView
