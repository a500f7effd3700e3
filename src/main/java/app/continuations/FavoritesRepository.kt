package app.continuations

import app.order4.LocationSettingsHelper
import app.order4.AppSettings2
import com.app.tgtg.model.remote.item.LatLngInfo

/** The user's favourite item ids: [Holder.keys], published to the favourites tab through [Holder.state]. */
typealias FavoritesRepository = Holder

/** The search location the user chose (by GPS or by address), as last stored; null while none is. */
fun LocationSettingsHelper.getLocation(): LatLngInfo? =
    if (AppSettings2.lastLatitude == 0.0 && AppSettings2.lastLongitude == 0.0) null
    else LatLngInfo(AppSettings2.lastLatitude, AppSettings2.lastLongitude)
