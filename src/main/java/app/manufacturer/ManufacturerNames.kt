package app.manufacturer

import api.ApiService
import app.checkout.EmbeddedCheckoutDialog
import app.order4.LocationSettingsHelper
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.OrderRatingItem

// Names the parcel screens' files give to members that stand elsewhere under other names.

/** The parcels' repository ([ManufacturerItemDetailsViewModel.itemRepository]). */
val ManufacturerItemDetailsViewModel.discoverRepository get() = itemRepository

/** Whether the details show their error ([ManufacturerItemDetailsViewModel.error]). */
val ManufacturerItemDetailsViewModel.showError get() = error

/** Where the user is ([ManufacturerItemDetailsViewModel.locationManager]). */
val ManufacturerItemDetailsViewModel.geocodeClient get() = locationManager

/** The search location ([LocationSettingsHelper.fetchLocation]). */
suspend fun LocationSettingsHelper.currentLatLng() = fetchLocation()

/** One item ([ApiService.getItem]). */
suspend fun ApiService.fetchItem(itemId: String?, request: ItemRequest) = getItem(itemId, request)

/** Rates an order ([ApiService.rateOrder]). */
suspend fun ApiService.submitRating(orderId: String, rating: OrderRatingItem) = rateOrder(orderId, rating)

/** The checkout sheet of [item] ([EmbeddedCheckoutDialog.newInstance]). */
fun EmbeddedCheckoutDialog.create(item: BasicItem, enterFrom: String?, returnUrl: String, fillerType: String?) =
    newInstance(item, enterFrom, returnUrl, fillerType)

/** Colours the three segments of the delivery bar (segment1 is the left one). */
fun ManufacturerItemDetailsActivity.updateSegmentColors(segment1: Boolean, segment2: Boolean, segment3: Boolean) =
    updateSegmentColors(showLeftSegment = segment1, showCenterSegment = segment2, showRightSegment = segment3)

/** Light status bar icons ([androidx.core.view.WindowInsetsControllerCompat.setAppearanceLightStatusBars]), as the parcel details name it. */
fun androidx.core.view.WindowInsetsControllerCompat.setLightStatusBars(isLight: Boolean) = setAppearanceLightStatusBars(isLight)
