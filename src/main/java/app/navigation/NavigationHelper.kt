/*
 * Starts the app's screens with Intents that carry named extras and slide transitions. It also
 * builds the payment sheet and cookie dialog fragments with argument Bundles, and lists the
 * discover buckets a user type supports. The functions live in the companion object and share no
 * state; only openVoucherOrDiscover reads stored settings. Many entry points lead into a few
 * workers: item openers into openItem, store openers into the seven-argument openStore, web
 * openers into openInWebView, and main-screen openers into relaunchMain, navigateTo or
 * MainActivityLauncher. Workers taking defaultsMask swap each flagged argument for its default
 * before the Intent is built, so a mask of 0 keeps every value as passed.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.activity.result.ActivityResultLauncher
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketFiller
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketType
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.UserType
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.payment.PaymentMethods
import consent.ConsentHandler
import consent.ConsentObserver
import app.evrilio.EvriLioDialog as CookieConsentDialog
import java.util.Locale
import com.app.tgtg.activities.main.MainActivity
import launcher.MainAction
import launcher.MainDestination
import launcher.MainActivityLauncher
import logging.DebugLogger as AppLogger
import utils.DimensionUtils as NetworkUtils
import app.checkout.PaymentFragment
import app.order4.AppSettings2 as AppSettings

/**
 * Opens the app's screens (item, store, location picker, vouchers, notification settings, the main screen, web pages), its
 * payment sheet and its cookie dialog.
 */
class NavigationHelper {

    companion object {
        /**
         * Opens the voucher-adding screen in onboarding mode when a voucher code is stored under
         * deeplink_voucher_code. Otherwise it forces the main screen onto Discover.
         */
        @JvmStatic
        fun openVoucherOrDiscover(activity: FragmentActivity) {
            val code = AppSettings.appsettings.getString("deeplink_voucher_code", null)
            // The key is read with a null default, so a missing entry and an empty string both
            // take the else branch.
            if (!(code == null || code.length == 0)) {
                // The key is read a second time. The !! relies on it still holding the non-empty
                // value checked just above.
                val storedCode = AppSettings.appsettings.getString("deeplink_voucher_code", null)
                // The true argument reaches the voucher screen as its IS_ONBOARDING extra.
                openAddVoucher(activity, storedCode!!, true)
            } else {
                // With no usable code, the main screen is started with the FORCE_SHOW_DISCOVER
                // action and the forced flag set on the launcher.
                val launcher = MainActivityLauncher(activity)
                launcher.action = MainAction.FORCE_SHOW_DISCOVER
                launcher.forced = true
                launcher.start()
            }
        }

        /** Bits of [defaultsMask] mark the arguments that take their default value. */
        @JvmStatic
        fun openItem(
            itemActivityClass: Class<*>,
            hostActivity: Activity,
            itemId: String,
            deeplinkId: String?,
            enterFrom: String?,
            displayType: String?,
            resumePaymentFlow: Boolean,
            finishHost: Boolean,
            isFromDeeplink: Boolean,
            openedFrom: String?,
            fillerType: String?,
            deeplinkParameters: HashMap<*, *>?,
            defaultsMask: Int
        ) {
            // Bit 1 replaces the given class with ItemViewActivity. Bits 2 and 4 (hostActivity,
            // itemId) are never tested, so those two always go through as passed. Example: mask
            // 0x18 (8 | 0x10) clears deeplinkId and enterFrom and keeps the rest.
            val activityClass: Class<*> = if ((defaultsMask and 1) != 0) ItemViewActivity::class.java else itemActivityClass
            val deeplink = if ((defaultsMask and 8) != 0) null else deeplinkId
            val enter = if ((defaultsMask and 0x10) != 0) null else enterFrom
            val display = if ((defaultsMask and 0x20) != 0) null else displayType
            // Boolean arguments fall back to false and the others to null, so a set bit never
            // yields true.
            val resume = if ((defaultsMask and 0x40) != 0) false else resumePaymentFlow
            val finish = if ((defaultsMask and 0x80) != 0) false else finishHost
            val fromDeeplink = if ((defaultsMask and 0x100) != 0) false else isFromDeeplink
            val opened = if ((defaultsMask and 0x200) != 0) null else openedFrom
            val filler = if ((defaultsMask and 0x400) != 0) null else fillerType
            val parameters = if ((defaultsMask and 0x800) != 0) null else deeplinkParameters
            // With no connection, as NetworkUtils.isConnected reports it, the item screen is not
            // started at all and only a toast is shown.
            if (!NetworkUtils.isConnected(hostActivity)) {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(hostActivity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, 0)
                    .show()
                // The main screen is relaunched, replacing the current one, only when openedFrom
                // is exactly "Widget". Any other origin just sees the toast.
                if (opened == "Widget") {
                    relaunchMain(hostActivity, true)
                }
            } else {
                // The target is activityClass: ItemViewActivity when bit 1 is set, otherwise the
                // class the caller passed.
                val intent = Intent(hostActivity, activityClass)
                intent.putExtra("item_id", itemId)
                // deeplink_id and enter_from are left out when null. The extras put below are
                // added every time, even when their value is null.
                if (deeplink != null) {
                    intent.putExtra("deeplink_id", deeplink)
                }
                if (enter != null) {
                    intent.putExtra("enter_from", enter)
                }
                intent.putExtra("resumePaymentFlow", resume)
                intent.putExtra("isFromDeeplink", fromDeeplink)
                intent.putExtra("openedFrom", opened)
                intent.putExtra("displayType", display)
                intent.putExtra("fillerType", filler)
                intent.putExtra("deeplinkParametersMap", parameters)
                // The item screen starts for a result under request code 701. The host's result
                // handling must check that same code to tell this result from others.
                hostActivity.startActivityForResult(intent, 701)
                // The transition is overridden right after starting, so it applies to this launch.
                hostActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                // finish() runs only after the item screen has been started, so the host leaves
                // the back stack and the item screen takes its place.
                if (finish) {
                    hostActivity.finish()
                }
            }
        }

        /** [openItem] with no argument taking its default. */
        @JvmStatic
        fun openItemView(
            itemActivityClass: Class<*>, hostActivity: Activity, itemId: String, deeplinkId: String?, enterFrom: String?,
            displayType: String?, resumePaymentFlow: Boolean, finishHost: Boolean, isFromDeeplink: Boolean,
            openedFrom: String?, fillerType: String?, deeplinkParameters: HashMap<*, *>?,
        ) = openItem(itemActivityClass, hostActivity, itemId, deeplinkId, enterFrom, displayType, resumePaymentFlow,
            finishHost, isFromDeeplink, openedFrom, fillerType, deeplinkParameters, 0)

        /**
         * The item screen for the item [itemId] (which must be given), as the splash resumes a payment in it: the
         * occurrence and origin go as its deep link id and entry point, and [clearBackStack] closes [context].
         */
        @JvmStatic
        fun openItemView(context: Activity, itemId: String?, occurrenceId: String?, origin: String?, isResumePaymentFlow: Boolean,
            clearBackStack: Boolean) = openItem(ItemViewActivity::class.java, context, itemId!!, occurrenceId, origin, null,
            isResumePaymentFlow, clearBackStack, false, null, null, null, 0)

        /**
         * The offer [itemId] opened from a list of other offers (an offer page's nearby stores), [impression] being that
         * list; [favoriteId] and [isAdd] (a favourite to turn over on the way) are not given by its caller.
         */
        @JvmStatic
        fun openItemView(activity: Activity, itemId: String, favoriteId: String?, isAdd: Boolean?, impression: String?) =
            openItem(ItemViewActivity::class.java, activity, itemId, null, impression, null, false, false, false, null, null, null, 0)

        /** [openItem] with its defaults but where the item screen was opened from ([openedFrom]). */
        @JvmStatic
        fun startItemActivity(itemActivityClass: Class<*>, hostActivity: Activity, itemId: String, openedFrom: String? = null) =
            openItem(itemActivityClass, hostActivity, itemId, null, null, null, false, false, false, openedFrom, null, null, 0)

        /** [openItem] as the store preview's rows call it; [storeId] is where the item screen was opened from. */
        @JvmStatic
        fun openActivity(itemActivityClass: Class<*>, hostActivity: Activity, itemId: String, deeplinkId: String?, enterFrom: String?, storeId: String? = null) =
            openItem(itemActivityClass, hostActivity, itemId, deeplinkId, enterFrom, null, false, false, false, storeId, null, null, 0)

        /** [openItem] as the store page's rows call it: opened from [originType], shown as [originId], in [appShortcut]'s bucket. */
        @JvmStatic
        fun openItem(
            activity: Activity, itemId: String, @Suppress("UNUSED_PARAMETER") item: com.app.tgtg.model.remote.item.response.Item?,
            originType: String, originId: String?, @Suppress("UNUSED_PARAMETER") screenName: String, appShortcut: String?
        ) = openItem(ItemViewActivity::class.java, activity, itemId, null, null, originId, false, false, false, originType, appShortcut, null, 0)

        /**
         * Opens an order's screen chosen by its type and passes the order id as ORDERID.
         */
        @JvmStatic
        fun openOrder(
            activity: BaseActivity,
            orderId: String,
            orderType: OrderType,
            resultLauncher: ActivityResultLauncher<Intent>?
        ) {
            // MANUFACTURER and MAGICBAG have their own screens. Every other OrderType value falls
            // to the else branch and OrderActivity.
            val intent = when (orderType) {
                OrderType.MANUFACTURER -> Intent(activity, ManufacturerOrderActivity::class.java)
                OrderType.MAGICBAG -> Intent(activity, SurpriseBagOrderActivity::class.java)
                else -> Intent(activity, OrderActivity::class.java)
            }
            intent.putExtra("ORDERID", orderId)
            // A given launcher delivers the result to its registered callback. Without one,
            // startActivityForResult is used with request code 333.
            if (resultLauncher != null) {
                resultLauncher.launch(intent)
            } else {
                activity.startActivityForResult(intent, 333)
            }
            // The slide transition is applied on both paths.
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

        /**
         * Opens the location picker outside onboarding (IS_ONBOARDING false) for a result under
         * request code 1212. It slides up from the bottom while the current screen stays in place.
         */
        @JvmStatic
        fun openLocationPicker(activity: Activity) {
            val intent = Intent(activity, LocationPickerActivity::class.java)
            intent.putExtra("IS_ONBOARDING", false)
            activity.startActivityForResult(intent, 1212)
            activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
        }

        /** Bits of [defaultsMask] mark the arguments that take their default value. */
        @JvmStatic
        fun openNotificationSettings(
            activity: Activity,
            deeplinkParameters: HashMap<*, *>?,
            openSystemSettings: Boolean,
            defaultsMask: Int
        ) {
            // Bit 1 (activity) is never tested. Example: mask 6 sets bits 2 and 4, so parameters
            // become null and openSystem becomes false; the one-argument overload passes exactly
            // this mask.
            val parameters = if ((defaultsMask and 2) != 0) null else deeplinkParameters
            val openSystem = if ((defaultsMask and 4) != 0) false else openSystemSettings
            val intent = Intent(activity, NotificationSettingsActivity::class.java)
            intent.putExtra("deeplinkParametersMap", parameters)
            intent.putExtra("openSystemSettings", openSystem)
            // Started without a result, unlike the item, order and location picker screens.
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

        /** Opens the notification settings with their defaults. */
        @JvmStatic
        fun openNotificationSettings(activity: Activity) = openNotificationSettings(activity, null, false, 6)

        /**
         * Brings the main screen to the front on the tab of [destination] (the screens above it close);
         * [source] tells the tab where it was opened from.
         */
        @JvmStatic
        fun openTab(activity: Activity, destination: Destination, source: String? = null) {
            // CLEAR_TOP together with SINGLE_TOP means that when MainActivity is already in the
            // task, the screens above it close. The existing instance then receives this Intent
            // through onNewIntent instead of being created again.
            val intent = Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("tab", destination.name)
                .putExtra("source", source)
            activity.startActivity(intent)
        }

        /** Opens the main screen on [destination] (a tab, or the Browse tab's map or list page). */
        @JvmStatic
        fun openDiscover(activity: Activity, destination: Destination) =
            MainActivityLauncher(activity).also { it.destination = destination }.start()

        /** Opens the settings; [subsection] is the part a link names, which the settings screen lists with the others. */
        @JvmStatic
        fun openSettings(activity: Activity, @Suppress("UNUSED_PARAMETER") subsection: String?) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

        /** Opens [url] in the app's web view, else the [store]'s website (titled with its name); nothing without either. */
        @JvmStatic
        @JvmOverloads
        fun openWebView(activity: Activity, url: String?, store: StoreInformation?, allowZoom: Boolean = false) {
            // url takes priority over the store's website. When both are null, the elvis return
            // leaves without starting anything. Example: url null and store.website set opens the
            // website, titled with storeNameAndBranch.
            val address = url ?: store?.website ?: return
            // Goes through openInWebView with the "webview" destination, so the screen starts
            // without a result and with no title resource.
            openInWebView(activity, "webview", address, null, allowZoom, store?.storeNameAndBranch)
        }

        /** Opens the store [storeId]'s page. */
        @JvmStatic
        fun openStoreView(activity: Activity, storeId: String?) = openStore(activity, storeId, null, null, null, null, 0x3c)

        /** [openStore] as its callers name it: the store [storeId], or the loaded store [latLng]. */
        @JvmStatic
        fun openStore(activity: Activity, storeId: String? = null, latLng: StoreInformation? = null, displayType: String? = null, fillerType: String? = null) =
            openStore(activity, storeId, latLng, false, displayType, fillerType, 0)

        /**
         * Opens the store page with mask 0. Unlike openStoreView, which passes 0x3c and so sends
         * from_deeplink as false, this call lets the null fromDeeplink go through unchanged.
         */
        @JvmStatic
        fun openStoreDetails(activity: Activity, storeId: String?) = openStore(activity, storeId, null, null, null, null, 0)

        /**
         * Delegates to relaunchMain, which sets replaceCurrent on a new MainActivityLauncher
         * before starting it.
         */
        @JvmStatic
        fun navigateToMain(activity: Activity, replaceCurrent: Boolean) = relaunchMain(activity, replaceCurrent)

        /** Bits of [defaultsMask] mark the arguments that take their default value. */
        @JvmStatic
        fun openStore(
            activity: Activity,
            storeId: String?,
            information: StoreInformation?,
            fromDeeplink: Boolean?,
            displayType: String?,
            fillerType: String?,
            defaultsMask: Int
        ) {
            // Bit 1 (activity) is never tested. Example: openStoreView's mask 0x3c is 4 | 8 | 0x10
            // | 0x20, so only storeId survives and fromDeeplink becomes FALSE.
            val id = if ((defaultsMask and 2) != 0) null else storeId
            val store = if ((defaultsMask and 4) != 0) null else information
            // The default for fromDeeplink is Boolean.FALSE, not null, so a set bit 8 always
            // yields a real false. With the bit clear, a null fromDeeplink is passed on as it is.
            val deeplink = if ((defaultsMask and 8) != 0) java.lang.Boolean.FALSE else fromDeeplink
            val display = if ((defaultsMask and 0x10) != 0) null else displayType
            val filler = if ((defaultsMask and 0x20) != 0) null else fillerType
            val intent = Intent(activity, StoreViewActivity::class.java)
            // store_id, store, displayType and fillerType are added only when non-null, but
            // from_deeplink is put on every call.
            if (id != null) {
                intent.putExtra("store_id", id)
            }
            if (store != null) {
                intent.putExtra("store", store)
            }
            if (display != null) {
                intent.putExtra("displayType", display)
            }
            if (filler != null) {
                intent.putExtra("fillerType", filler)
            }
            intent.putExtra("from_deeplink", deeplink)
            // The store page starts with no result requested and no transition overridden, unlike
            // the item and settings screens.
            activity.startActivity(intent)
        }

        /**
         * Opens url in whichever app handles ACTION_VIEW. A null url returns before anything is
         * started.
         */
        @JvmStatic
        fun openUrl(activity: Activity, url: String?) {
            if (url == null) {
                return
            }
            val fullUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) "http://" + url else url
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(fullUrl.replace(" ", ""))))
        }

        /**
         * Opens an external map app at the given coordinates, with the address as its query.
         */
        @JvmStatic
        fun openMap(activity: Activity, address: String, latitude: Double, longitude: Double) {
            // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale, and %f
            // prints six decimals. Example: 52.5, 13.4 and "Main St" give
            // geo:52.500000,13.400000?q=Main%20St.
            val uriString = String.format(Locale.ENGLISH, "geo:%f,%f?q=", latitude, longitude) + Uri.encode(address)
            val intent = Intent("android.intent.action.VIEW", Uri.parse(uriString))
            // resolveActivity returns null when no installed app handles the geo Intent. Starting
            // the Intent anyway would throw ActivityNotFoundException, so a toast is shown
            // instead.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                AppLogger.logger.debug("no map installed")
                Toast.makeText(activity, R.string.map_error_loading, 0).show()
            }
        }

        /**
         * Builds a PaymentFragment whose arguments always set resumePaymentFlow to true. The
         * chosen payment method goes in as a Parcelable, and a null brainTreeToken is stored as a
         * null string.
         */
        @JvmStatic
        fun newPaymentFragment(
            selectedPaymentMethod: PaymentMethods,
            returnUrl: String,
            isDonation: Boolean,
            itemId: String,
            hasBeenRedirected: Boolean,
            brainTreeToken: String?
        ): PaymentFragment {
            val fragment = PaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("selectedPaymentMethod", selectedPaymentMethod)
            bundle.putBoolean("resumePaymentFlow", true)
            bundle.putBoolean("isDonation", isDonation)
            bundle.putString("returnUrl", returnUrl)
            bundle.putString("itemId", itemId)
            bundle.putBoolean("hasBeenRedirected", hasBeenRedirected)
            bundle.putString("brainTreeToken", brainTreeToken)
            // Arguments are set before the fragment is returned, so they are in place when it
            // attaches and are kept if the fragment is re-created.
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Returns one SupportedBucket per BucketType, in the enum's declaration order. Only the
         * ITEM bucket of a charity user is replaced, with a fixed list of seven fillers; every
         * other pair uses the type's own supportedBucket.
         */
        @JvmStatic
        fun getSupportedBuckets(userType: UserType): ArrayList<SupportedBucket> {
            val list = ArrayList<SupportedBucket>()
            for (bucketType in BucketType.values()) {
                // Example: a CHARITY_USER gets ITEM with the fillers FLASH_SALES through
                // DELIVERY_TAB, while any other user type gets ITEM's own supportedBucket.
                if (bucketType == BucketType.ITEM && userType == UserType.CHARITY_USER) {
                    list.add(
                        SupportedBucket(
                            "ITEM",
                            ArrayList<BucketFiller>(
                                listOf(
                                    BucketFiller.FLASH_SALES,
                                    BucketFiller.CATEGORY,
                                    BucketFiller.CLASSIC,
                                    BucketFiller.RECOMMENDATIONS,
                                    BucketFiller.CHARITY,
                                    BucketFiller.MANUFACTURER,
                                    BucketFiller.DELIVERY_TAB
                                )
                            )
                        )
                    )
                } else {
                    list.add(bucketType.supportedBucket)
                }
            }
            // A new list is built on each call, so a caller changing it affects no other caller.
            return list
        }

        /**
         * Closes the screen and sends RESULT_OK (-1) with refresh=true to the screen that started
         * it for a result.
         */
        @JvmStatic
        fun finishWithRefresh(activity: FragmentActivity) {
            activity.setResult(-1, Intent().putExtra("refresh", true))
            activity.finish()
            // The transition is overridden after finish(), so this screen slides down while the
            // one beneath stays in place.
            activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
        }

        /**
         * Opens the voucher screen with code already filled in. isOnboarding goes in under
         * IS_ONBOARDING, the same key openLocationPicker sets.
         */
        @JvmStatic
        fun openAddVoucher(activity: Activity, code: String, isOnboarding: Boolean) {
            val intent = Intent(activity, AddVoucherActivity::class.java)
            intent.putExtra("code", code)
            intent.putExtra("IS_ONBOARDING", isOnboarding)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

        /** Bits of [defaultsMask] mark the arguments that take their default value. */
        @JvmStatic
        fun showCookieConsent(
            fragmentManager: FragmentManager,
            isFromAppStart: Boolean?,
            isFromDeeplink: Boolean?,
            isLoggedIn: Boolean?,
            handler: ConsentHandler?,
            observer: ConsentObserver?,
            defaultsMask: Int
        ) {
            // Bit 1 (fragmentManager) is never tested. Example: mask 0x3e sets every other bit,
            // giving an empty Bundle and no handler or observer.
            val fromAppStart = if ((defaultsMask and 2) != 0) null else isFromAppStart
            val fromDeeplink = if ((defaultsMask and 4) != 0) null else isFromDeeplink
            val loggedIn = if ((defaultsMask and 8) != 0) null else isLoggedIn
            val consentHandler = if ((defaultsMask and 0x10) != 0) null else handler
            val consentObserver = if ((defaultsMask and 0x20) != 0) null else observer
            val bundle = Bundle()
            // A flag that ends up null is left out of the Bundle rather than stored as false.
            if (fromAppStart != null) {
                bundle.putBoolean("IS_FROM_APP_START", fromAppStart)
            }
            if (fromDeeplink != null) {
                bundle.putBoolean("IS_FROM_DEEPLINK", fromDeeplink)
            }
            if (loggedIn != null) {
                bundle.putBoolean("IS_LOGGED_IN", loggedIn)
            }
            // The handler and observer go to the dialog's constructor, not into the Bundle, so
            // they are not part of its saved arguments.
            val dialog = CookieConsentDialog(consentObserver, consentHandler)
            dialog.arguments = bundle
            // The dialog is shown under the tag "Cookies Fragment", by which the FragmentManager
            // can look it up.
            dialog.show(fragmentManager, "Cookies Fragment")
        }

        /**
         * Every openWebView, openWebPage and open variant here ends in this function. It puts the
         * destination, url, optional title resource, zoom flag and string title as extras on a
         * WebViewActivity Intent.
         */
        @JvmStatic
        fun openInWebView(
            activity: Activity,
            destination: String,
            url: String?,
            titleRes: Int?,
            allowZoom: Boolean,
            stringTitle: String?
        ) {
            AppLogger.logger.debug("openInWebView: $url,    allowZoom = $allowZoom")
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("DESTINATION", destination)
            intent.putExtra("URL", url)
            // TITLE is put only when a resource is given, while STRING_TITLE is always put, even
            // as null.
            if (titleRes != null) {
                intent.putExtra("TITLE", titleRes.toInt())
            }
            intent.putExtra("ALLOW_ZOOM", allowZoom)
            intent.putExtra("STRING_TITLE", stringTitle)
            // Only the storesignup and webform destinations start for a result, under request code
            // 1234. Every other destination starts without one.
            if (destination != "storesignup" && destination != "webform") {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, 1234)
            }
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

        /** Opens [url] in the web view titled [wordId], as [openInWebView] (the legal page's name for it). */
        @JvmStatic
        @JvmOverloads
        fun openWebView(context: Activity, eventName: String, url: String?, wordId: Int, allowZoom: Boolean = false) =
            openInWebView(context, eventName, url, wordId, allowZoom, null)

        /** [openWebView], as a dialog text's link (solbenia.DelegatingFunction) calls it. */
        @JvmStatic
        fun open(context: Activity, eventName: String, url: String?, wordId: Int) = openWebView(context, eventName, url, wordId)

        /** [openInWebView], as the parcel details' FAQ links name it. */
        @JvmStatic
        fun openWebView(activity: Activity, destination: String, url: String?, titleRes: Int?, allowZoom: Boolean, stringTitle: String?) =
            openInWebView(activity, destination, url, titleRes, allowZoom, stringTitle)

        /** [openInWebView] under the name the parcel order's track-and-trace buttons call it by. */
        @JvmStatic
        fun openWebPage(activity: Activity, destination: String, url: String?, titleRes: Int?, allowZoom: Boolean, stringTitle: String?) =
            openInWebView(activity, destination, url, titleRes, allowZoom, stringTitle)

        /**
         * Starts the main screen through MainActivityLauncher with only replaceCurrent set,
         * leaving destination and action at the launcher's own values.
         */
        @JvmStatic
        fun relaunchMain(activity: Activity, replaceCurrent: Boolean) {
            val launcher = MainActivityLauncher(activity)
            launcher.replaceCurrent = replaceCurrent
            launcher.start()
        }

        /** [relaunchMain] under the name clicklisteners.BackPressHandler calls it by. */
        @JvmStatic
        fun openMainScreen(activity: Activity, replaceCurrent: Boolean) = relaunchMain(activity, replaceCurrent)

        /** [relaunchMain] under the name the support screen's back (bravenor.support.BraveNorCallback) calls it by. */
        @JvmStatic
        fun openMain(activity: Activity, replaceCurrent: Boolean) = relaunchMain(activity, replaceCurrent)

        /** [navigateTo], as the deep links' and badges' actions call it. */
        @JvmStatic
        fun openTab(activity: Activity, destination: Destination, replaceCurrent: Boolean, extraValue: String?, defaultsMask: Int) =
            navigateTo(activity, destination, replaceCurrent, extraValue, defaultsMask)

        /** Bits of [defaultsMask] mark the arguments that take their default value. */
        @JvmStatic
        fun navigateTo(
            activity: Activity,
            destination: MainDestination,
            replaceCurrent: Boolean,
            extraValue: String?,
            defaultsMask: Int
        ) {
            // Bits 1 and 2 (activity, destination) are never tested. Example: mask 0xc sets both
            // tested bits, so replaceCurrent becomes false and extraValue becomes null, whatever
            // was passed.
            val replace = if ((defaultsMask and 4) != 0) false else replaceCurrent
            val extra = if ((defaultsMask and 8) != 0) null else extraValue
            val launcher = MainActivityLauncher(activity)
            launcher.destination = destination
            launcher.replaceCurrent = replace
            launcher.extraValue = extra
            launcher.start()
        }

        /** [openInWebViewWithDefaults], as the blog's link (app.ui.actions.NavigationActions) calls it. */
        @JvmStatic
        fun openWebView(activity: Activity, destination: String, url: String?, titleRes: Int?, allowZoom: Boolean, defaultsMask: Int) =
            openInWebViewWithDefaults(activity, destination, url, titleRes, allowZoom, defaultsMask)

        /** Bits of [defaultsMask] mark the arguments that take their default value. */
        @JvmStatic
        fun openInWebViewWithDefaults(
            activity: Activity,
            destination: String,
            url: String?,
            titleRes: Int?,
            allowZoom: Boolean,
            defaultsMask: Int
        ) {
            // Only bits 4 (url becomes null) and 0x10 (allowZoom becomes false) are tested.
            // titleRes is passed as given, and the string title is always null. Example: mask 0x14
            // opens the destination with no url and no zoom.
            openInWebView(
                activity,
                destination,
                if ((defaultsMask and 4) != 0) null else url,
                titleRes,
                if ((defaultsMask and 0x10) != 0) false else allowZoom,
                null
            )
        }
    
        /** [relaunchMain] under the name the parcel details screen (app.manufacturer.ManufacturerItemDetailsHandler) calls it by. */
        @JvmStatic
        fun navigateToHome(activity: Activity, launchCaller: Boolean) = relaunchMain(activity, launchCaller)

        /**
         * The payment sheet of a payment that was left to a provider (the stored AppSettings2.pendingPayment: its
         * order, payment, provider, the provider's action and payload) and is taken up again on [itemId]'s screen.
         */
        @JvmStatic
        fun newInstance(orderId: String?, paymentId: String?, provider: String?, action: String?, payload: String?, itemId: String?): PaymentFragment =
            PaymentFragment().apply {
                // Unlike newPaymentFragment, these arguments carry no payment method or return
                // url. They hold the resume flag plus the ids and provider data as strings, any of
                // which may be null.
                arguments = Bundle().apply {
                    putBoolean("resumePaymentFlow", true)
                    putString("orderId", orderId)
                    putString("paymentId", paymentId)
                    putString("provider", provider)
                    putString("action", action)
                    putString("payload", payload)
                    putString("itemId", itemId)
                }
            }
    }
}
