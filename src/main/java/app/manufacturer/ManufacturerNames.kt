package app.manufacturer

import api.ApiService
import app.checkout.EmbeddedCheckoutDialog
import app.order4.LocationSettingsHelper
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem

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

/** The checkout sheet of [item] ([EmbeddedCheckoutDialog.newInstance]). */
fun EmbeddedCheckoutDialog.create(item: BasicItem, enterFrom: String?, returnUrl: String, fillerType: String?) =
    newInstance(item, enterFrom, returnUrl, fillerType)

/** Light status bar icons ([androidx.core.view.WindowInsetsControllerCompat.setAppearanceLightStatusBars]), as the parcel details name it. */
fun androidx.core.view.WindowInsetsControllerCompat.setLightStatusBars(isLight: Boolean) = setAppearanceLightStatusBars(isLight)
