package linkparsing

import android.net.Uri
import deeplink.AddVoucherDeepLink
import deeplink.BlogDeepLink
import deeplink.BucketDeepLink
import deeplink.ConfirmEmailDeepLink
import deeplink.ContactUsDeepLink
import deeplink.DeepLinkPayload
import deeplink.ItemDeepLink
import deeplink.OrderDetailsDeepLink
import deeplink.OrderRateDeepLink
import deeplink.PartnerLoginDeepLink
import deeplink.ReferralDeepLink

/**
 * Reads the target of an app link (https://share.shop.example/…, the host of the app's share
 * links): the path names the kind of target as each payload's deepLink does, the next segment
 * its id or code (e.g. /item/<itemId>, /discover/bucket/<fillerType>, /campaign/code/<code>,
 * /email-confirmation/<token>, /receipts/details/<orderId>, /partnerlogin/<userId>?token=…).
 */
object DeepLinkParser {

    /** The emailed login link (/login?token=…): signs in by the login request's token. */
    const val LOGIN_PATH = "login"

    /** The payload of [link]; null for a link the app has no target for. */
    fun parse(link: Uri): DeepLinkPayload? {
        val path = link.pathSegments.joinToString("/")
        // The id or code that follows the target's path, when there is one.
        fun after(prefix: String): String? =
            if (path.startsWith("$prefix/")) path.removePrefix("$prefix/").substringBefore('/').takeIf { it.isNotEmpty() } else null
        return after("item")?.let { ItemDeepLink(it) }
            ?: after("discover/bucket")?.let { BucketDeepLink(it) }
            ?: after("campaign/code")?.let { AddVoucherDeepLink(it) }
            ?: after("email-confirmation")?.let { ConfirmEmailDeepLink(it) }
            ?: after("receipts/details")?.let { OrderDetailsDeepLink(it) }
            ?: after("receipts/rate")?.let { OrderRateDeepLink(it) }
            ?: after("partnerlogin")?.let { PartnerLoginDeepLink(it, link.getQueryParameter("token")) }
            ?: when (path) {
                "me/referral" -> ReferralDeepLink
                "contactus" -> ContactUsDeepLink
                "blog" -> BlogDeepLink
                else -> null
            }
    }
}
