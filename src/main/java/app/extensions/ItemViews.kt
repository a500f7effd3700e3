/*
 * Short view and item helpers for the discover cards. Most forward to DimensionUtils or
 * ViewExtensions without adding logic, so their behaviour lives there. The ones with their own
 * code are the visibility setters, the null guard in showError and the conversion of a drawable
 * into a marker icon.
 */
package app.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import utils.DimensionUtils

/** Removes the view from the layout. */
fun View.gone() {
    // GONE takes no space in the layout, unlike INVISIBLE.
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Whether the text is absent or empty. */
fun String?.isEmptyText(): Boolean = isNullOrEmpty()

/** Whether the collection exists and holds something. */
fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** Stops a running load into the view and clears its picture, so a reused row shows no old image. */
fun ImageView.clearImage() = DimensionUtils.resetImage(this)

/** Loads the picture at [url] into [view]. */
fun loadImage(url: String?, view: ImageView) = DimensionUtils.loadImage(url, view)

/** Runs [action] on a click, at most once a second (extensions.ViewExtensions.setSafeClickListener). */
fun android.view.View.setSafeOnClickListener(action: (android.view.View) -> Unit) =
    extensions.ViewExtensions.setSafeClickListener(this, action)

/** Tells the user that loading failed (DimensionUtils.showError). */
fun Context.showError(error: Throwable?) {
    // A null error shows nothing.
    if (error != null) DimensionUtils.showError(this, error)
}

/** Whether the item can still be bought: such items are listed first and highlighted. */
fun BasicItem.isFeatured(): Boolean = DimensionUtils.isHighlighted(this)

/** The item's line on a card: its name. */
fun formatItemInfo(context: Context, item: BasicItem): String = DimensionUtils.getSubtitle(context, item)

/** What a card shows in place of the pickup window once the item is sold out or its sale ended. */
fun formatSoldOutText(context: Context, item: BasicItem, isReduced: Boolean): String =
    DimensionUtils.getSoldOutText(context, item, isReduced)

/** The stock label of a card: how many are left, or sold out. */
fun BasicItem.getBadgeText(context: Context): String = DimensionUtils.getStockText(context, this)

/** The background of a card's stock label. */
fun getBadgeBackground(context: Context, item: BasicItem): Drawable? = DimensionUtils.getStockBackground(context, item)

/** This drawable, at its own size, as a map marker's icon. */
fun Drawable.toMarkerIcon(): BitmapDescriptor {
    // Needs a positive intrinsic size: a drawable without one reports -1, and createBitmap throws
    // on sizes of zero or less. ARGB_8888 keeps the alpha, so transparent parts stay transparent
    // on the map.
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    // Makes the drawable fill the whole bitmap; this also changes the drawable's own bounds for
    // any other user of it.
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    draw(Canvas(bitmap))
    // For example, a 48 by 48 drawable gives a 48 by 48 pixel marker.
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
