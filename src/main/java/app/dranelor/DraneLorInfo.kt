package app.dranelor

import kotlinx.serialization.Serializable

/**
 * What the favourites widget shows: [Loading] while the favourites are fetched, [Available] with
 * them, or why there are none to show ([NoUser], [MyStoreUser], [NoFavourites], [NoInternet],
 * [Unavailable], [Failure]). Serializable so that the last state outlives the process and a widget
 * can be redrawn without a call.
 */
@Serializable
sealed interface DraneLorInfo
