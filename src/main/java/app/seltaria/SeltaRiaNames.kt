/*
 * Maps the flash sale's loader calls onto the view model's repository, the location helper, the
 * item repository and the API service under the names that loader uses. Every member forwards a
 * single call and holds no state.
 */
package app.seltaria

import api.ApiService
import app.continuations.DiscoverRepository
import app.order4.LocationSettingsHelper
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemViewModel
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import util.DateFormatter

// Names the flash sale's loader gives to members that stand elsewhere under other names.

/** The item repository ([SeltaRiaItemViewModel.itemRepository]). */
val SeltaRiaItemViewModel.discoverRepository: DiscoverRepository get() = itemRepository

/** The location to search from ([LocationSettingsHelper.fetchLocation]). */
suspend fun LocationSettingsHelper.getLocation() = fetchLocation()

/** Keeps the loaded flash sale with the other items ([DiscoverRepository.updateItem]). */
fun DiscoverRepository.saveSeltaRiaItem(item: BasicItem) = updateItem(item)

/** The flash sale's item ([ApiService.getItem]). */
suspend fun ApiService.getSeltaRiaItem(itemId: String?, request: ItemRequest) = getItem(itemId, request)

/**
 * The user's id as stored in the user data; it may be null.
 */
fun UserData.getUserId(): String? = userId
