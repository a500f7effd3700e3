/*
 * Maps an app link's path to a typed payload: the path segments are joined, targets that carry an
 * id after a prefix are tried first in a fixed order, then exact paths with fixed or query-based
 * payloads, and anything else yields null. Query parameters supply extra values such as tokens,
 * urls and filters.
 */
package linkparsing

import android.net.Uri
import com.app.tgtg.model.remote.item.ManufacturerItemInformation.DietCategory
import deeplink.AddVoucherDeepLink
import deeplink.BlogDeepLink
import deeplink.BucketDeepLink
import deeplink.ConfirmEmailDeepLink
import deeplink.ContactUsDeepLink
import deeplink.DeepLinkPayload
import deeplink.DiscoverRequest
import deeplink.ItemViewRequest
import deeplink.ItemViewRequest2
import deeplink.MapListRequest
import deeplink.OrderDetailsDeepLink
import deeplink.OrderRateDeepLink
import deeplink.OrderWebRequest
import deeplink.OrderWebRequest2
import deeplink.PartnerLoginDeepLink
import deeplink.ProfileRequest
import deeplink.RatingDeepLink
import deeplink.ReferralDeepLink
import deeplink.SolbeNiaRequest
import filtering.FilterParams
import filtering.FoodType

/**
 * Reads the target of an app link (https://share.shop.example/…, the host of the app's share
 * links): the path names the kind of target as each payload's deepLink does, the next segment
 * its id or code (e.g. /item/<itemId>, /discover/bucket/<fillerType>, /campaign/code/<code>,
 * /email-confirmation/<token>, /receipts/details/<orderId>, /partnerlogin/<userId>?token=…,
 * /rating/<orderId>, /hiddenstores/<code>, /me/settings/<section>/<subsection>, /web?url=…,
 * /discover/map?foodType=…&diet=…).
 */
object DeepLinkParser {

    /** The emailed login link (/login?token=…): signs in by the login request's token. */
    const val LOGIN_PATH = "login"

    /** The payload of [link]; null for a link the app has no target for. */
    fun parse(link: Uri): DeepLinkPayload? {
        // E.g. a link ending in /discover/bucket/abc gives the path discover/bucket/abc; matching
        // is case-sensitive.
        val path = link.pathSegments.joinToString("/")
        // The id or code that follows the target's path, when there is one.
        fun after(prefix: String): String? =
            if (path.startsWith("$prefix/")) path.removePrefix("$prefix/").substringBefore('/').takeIf { it.isNotEmpty() } else null
        // after needs the prefix plus a slash and a non-empty next segment, so item/42/extra gives
        // 42 and rating/7 a rating link for 7, while bare rating reaches the exact-path branch
        // with no id and bare item returns null. Prefixes are tried in this order, and the first
        // match wins.
        return after("item")?.let { ItemViewRequest2(it, link.getQueryParameter("source"), query(link)) }
            ?: after("discover/bucket")?.let { BucketDeepLink(it) }
            ?: after("campaign/code")?.let { AddVoucherDeepLink(it) }
            ?: after("email-confirmation")?.let { ConfirmEmailDeepLink(it) }
            ?: after("receipts/details")?.let { OrderDetailsDeepLink(it) }
            ?: after("receipts/rate")?.let { OrderRateDeepLink(it) }
            ?: after("partnerlogin")?.let { PartnerLoginDeepLink(it, link.getQueryParameter("token")) }
            ?: after("rating")?.let { RatingDeepLink(it) }
            ?: after("hiddenstores")?.let { SolbeNiaRequest(it) }
            ?: when (path) {
                "me/referral" -> ReferralDeepLink
                "contactus" -> ContactUsDeepLink
                "blog" -> BlogDeepLink
                "discover" -> ItemViewRequest(false)
                "discover/map", "discover/list" -> filters(link)?.let { DiscoverRequest(link.lastPathSegment, it) } ?: MapListRequest(link.lastPathSegment)
                "rating" -> RatingDeepLink(null)
                "hiddenstores" -> SolbeNiaRequest(null)
                "web" -> link.getQueryParameter("url")?.let { OrderWebRequest(it) }
                "webview" -> link.getQueryParameter("url")?.let { OrderWebRequest2(it) }
                else -> if (path == "me/settings" || path.startsWith("me/settings/"))
                    // Segments 2 and 3 name the section and subsection, e.g. me/settings/a/b gives
                    // a and b, and bare me/settings gives null for both; web or webview without a
                    // url also return null.
                    ProfileRequest(link.pathSegments.getOrNull(2), link.pathSegments.getOrNull(3)) else null
            }
    }

    /** The link's query, handed to the offer's tracking (its "source" and "campaign_id"). */
    private fun query(link: Uri): HashMap<String, String> =
        HashMap(link.queryParameterNames.associateWith { link.getQueryParameter(it).orEmpty() })

    /** The offer lists' filters a link names (foodType and diet, each may repeat); null when it names none. */
    private fun filters(link: Uri): FilterParams? {
        // Only values that exactly equal an entry's name are kept; unknown ones are dropped
        // silently.
        val foodTypes = FoodType.entries.filter { it.name in link.getQueryParameters("foodType") }
        val diets = DietCategory.entries.filter { it.name in link.getQueryParameters("diet") }
        // When neither list has a match, null makes the map or list path fall back to a plain
        // MapListRequest.
        return if (foodTypes.isEmpty() && diets.isEmpty()) null else FilterParams(isDefault = false, foodTypes = foodTypes.toMutableList(), dietCategories = diets.toMutableList())
    }
}
