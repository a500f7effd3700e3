/*
 * Builds an explicit intent to an item screen from a class name and starts it for a result with a
 * slide-in transition. The Class overload forwards to the string version.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R

/** Opens an item's screen from a list of items. */
object FavoritesHelper {

    /**
     * Starts [desClass] (the item screen's class name) for [itemId]; [source] is where it was opened from, [userID]
     * the bucket (filler type) and [heartIconType] its display type. The result comes back under request code 701.
     */
    fun startItemActivity(
        desClass: String,
        ctx: Activity,
        itemId: String,
        @Suppress("UNUSED_PARAMETER") extrasKey: String?,
        source: String,
        userID: String,
        @Suppress("UNUSED_PARAMETER") screenType: String,
        heartIconType: String,
    ) {
        // setClassName with a Context targets desClass inside this app's package.
        val intent = Intent().setClassName(ctx, desClass)
        intent.putExtra("item_id", itemId)
        intent.putExtra("openedFrom", source)
        // The userID argument is sent under "fillerType", not as a user id, so the item screen
        // must read it under that key.
        intent.putExtra("fillerType", userID)
        intent.putExtra("displayType", heartIconType)
        // The caller's onActivityResult must match request code 701 to receive the item screen's
        // result.
        ctx.startActivityForResult(intent, 701)
        // This must follow the start call so that it replaces the default animation for this
        // transition.
        ctx.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /** As above, for the item screen's class [desClass]. */
    fun startItemActivity(desClass: Class<*>, ctx: Activity, itemId: String, extrasKey: String?, source: String, userID: String,
                          screenType: String, heartIconType: String) =
        startItemActivity(desClass.name, ctx, itemId, extrasKey, source, userID, screenType, heartIconType)
}
