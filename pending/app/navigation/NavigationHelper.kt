package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import animation.FiniteSpec
import animation.ValueConverter
import animation.ValueConverters
import apiclient.ApiClient
import app.image.SvgDecoderFactory
import app.imageloading.ComponentRegistry
import app.imageloading.ImageLoaderBuilder
import app.imageloading.ImageLoaderFactory
import app.imageloading.RealImageLoader
import app.ui.BaseActivity
import bidi.DirectionAlgorithm
import binder.BaseProxy
import bridge.FeatureProvider
import callbacks.IndexedCallback
import callbacks.IndexedHandler
import colorconv.ColorConverterFactory
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketFiller
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketType
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.UserType
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.facebook.FacebookException
import common.AssetPackService
import common.FailureListener
import common.RangeFactory
import consent.ConsentHandler
import consent.ConsentObserver
import app.evrilio.EvriLioDialog as CookieConsentDialog
import constraintcore.ConstraintReference
import constraints.HorizontalAnchorFunctions
import direction.Direction
import facebook.ProfileStore
import facebook.SdkConfig
import facebook.UserProfile
import facebook.internal.GraphMeCallback
import facebook.login.LoginEventLogger
import graphics.ColorValue
import http.AuthHandler
import http.CookieStore
import http.HostResolver
import http.HttpAddress
import http.HttpRequest
import http.HttpResponse
import http.HttpRoute
import http.connection.ConnectionCall
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.UnknownHostException
import java.util.Locale
import json.JsonParseException
import json.JsonReader
import lambdas.ComposableFunction3
import lambdas.ComposableFunction6
import launcher.MainAction
import launcher.MainActivityLauncher
import launcher.MainDestination
import locationapi.LastLocationRequest
import locationapi.LocationFeatures
import logging.AppLogger
import mapping.IntMapper
import markers.Marker
import network.NetworkUtils
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONObject
import shape.ValueParser
import payment.PaymentFragment
import playapi.RemoteCall
import popup.PopupHelper
import resolving.ValueResolver
import runtime.ComposeContext
import runtime.ComposeContextImpl
import selection.BoundaryLookup
import settings.AppSettings
import subcompose.SlotIdSet
import subcompose.SlotReusePolicy
import subcompose.SubcomposeState
import tasks.TaskContinuation
import tasks.TaskResult
import tasks.TaskSource
import tasks.TaskUtils
import textfield.InputPhase
import textfield.PlaceholderSpecFactory
import textfield.TransitionRestarter
import textfield.VerticalAnchorFunctions
import textlayout.LayoutInput
import textlayout.SelectionRange
import transitions.Transitions

class NavigationHelper : RemoteCall, FailureListener, FeatureProvider, AuthHandler, CookieStore, HostResolver,
    DirectionAlgorithm, IntMapper, ValueResolver, ValueParser, TaskContinuation, GraphMeCallback, PopupHelper,
    SlotReusePolicy {

    companion object {
        @JvmField
        var imageLoader: RealImageLoader? = null

        @JvmField
        var loginLogger: LoginEventLogger? = null

        @JvmField
        val INSTANCE = NavigationHelper()

        @JvmField
        val DEFAULT = NavigationHelper()

        @JvmField
        val SHARED = NavigationHelper()

        @JvmField
        val COMMON = NavigationHelper()

        init {
            IndexedCallback(2)
        }

        @JvmField
        val CALLBACK_ZERO = IndexedCallback(0)

        @JvmField
        val CALLBACK_FOUR = IndexedCallback(4)

        init {
            IndexedCallback(3)
            IndexedCallback(1)
        }

        @JvmField
        val MAIN = NavigationHelper()

        /** Monitor guarding the lazy creation of [imageLoader]. */
        @JvmField
        val LOCK = NavigationHelper()

        @JvmField
        val PRIMARY = NavigationHelper()

        @JvmField
        val GLOBAL = NavigationHelper()

        @JvmField
        val NO_FEATURES = arrayOf<String>()

        /** Marker for a slot that has no remembered value yet. */
        @JvmField
        val EMPTY = Marker(20)

        @JvmField
        val STANDARD = NavigationHelper()

        @JvmField
        val BASIC = NavigationHelper()

        @JvmField
        val SIMPLE = NavigationHelper()

        @JvmField
        val PLAIN = NavigationHelper()

        @JvmField
        val VERTICAL_ANCHOR_FUNCTIONS: Array<Array<ComposableFunction3>> = arrayOf(
            arrayOf(VerticalAnchorFunctions.leftToLeft, VerticalAnchorFunctions.leftToRight),
            arrayOf(VerticalAnchorFunctions.rightToLeft, VerticalAnchorFunctions.rightToRight)
        )

        @JvmField
        val HORIZONTAL_ANCHOR_FUNCTIONS: Array<Array<Function2<*, *, *>>> = arrayOf(
            arrayOf(HorizontalAnchorFunctions.topToTop, HorizontalAnchorFunctions.topToBottom),
            arrayOf(HorizontalAnchorFunctions.bottomToTop, HorizontalAnchorFunctions.bottomToBottom)
        )

        @JvmField
        val CORE = NavigationHelper()

        @JvmField
        val HANDLER_ZERO = IndexedHandler(0)

        @JvmField
        val HANDLER_FOUR = IndexedHandler(4)

        @JvmField
        val HANDLER_TWO = IndexedHandler(2)

        @JvmField
        val HANDLER_FIVE = IndexedHandler(5)

        @JvmField
        val SUBCOMPOSE_STATE = SubcomposeState()

        @JvmField
        val BASE = NavigationHelper()

        @JvmStatic
        fun openVoucherOrDiscover(activity: FragmentActivity) {
            val code = AppSettings.appsettings.getString("deeplink_voucher_code", null)
            // A missing or empty stored code falls through to the discover screen, forced.
            if (!(code == null || code.length == 0)) {
                val storedCode = AppSettings.appsettings.getString("deeplink_voucher_code", null)
                openAddVoucher(activity, storedCode!!, true)
            } else {
                val launcher = MainActivityLauncher(activity)
                launcher.action = MainAction.FORCE_SHOW_DISCOVER
                launcher.forced = true
                launcher.start()
            }
        }

        /** Bits of [defaultsMask] mark the arguments that take their default value. */
        @JvmStatic
        fun navigateTo(
            activity: Activity,
            destination: MainDestination,
            replaceCurrent: Boolean,
            extraValue: String?,
            defaultsMask: Int
        ) {
            // Bit 4 resets replaceCurrent to false and bit 8 drops extraValue. For example, a mask
            // of 12 applies both defaults.
            val replace = if ((defaultsMask and 4) != 0) false else replaceCurrent
            val extra = if ((defaultsMask and 8) != 0) null else extraValue
            val launcher = MainActivityLauncher(activity)
            launcher.destination = destination
            launcher.replaceCurrent = replace
            launcher.extraValue = extra
            launcher.start()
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
            // Bit 1 replaces the class with ItemViewActivity. Bits 2 and 4 have no effect, so
            // hostActivity and itemId are always taken as given.
            val activityClass: Class<*> = if ((defaultsMask and 1) != 0) ItemViewActivity::class.java else itemActivityClass
            val deeplink = if ((defaultsMask and 8) != 0) null else deeplinkId
            val enter = if ((defaultsMask and 0x10) != 0) null else enterFrom
            val display = if ((defaultsMask and 0x20) != 0) null else displayType
            val resume = if ((defaultsMask and 0x40) != 0) false else resumePaymentFlow
            val finish = if ((defaultsMask and 0x80) != 0) false else finishHost
            val fromDeeplink = if ((defaultsMask and 0x100) != 0) false else isFromDeeplink
            val opened = if ((defaultsMask and 0x200) != 0) null else openedFrom
            val filler = if ((defaultsMask and 0x400) != 0) null else fillerType
            val parameters = if ((defaultsMask and 0x800) != 0) null else deeplinkParameters
            // With no connection, only a toast is shown. The host is never finished on this path,
            // whatever finishHost says.
            if (!NetworkUtils.isConnected(hostActivity)) {
                Toast.makeText(hostActivity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, 0)
                    .show()
                // Only the "Widget" entry point relaunches the main screen, replacing the current
                // one. Other callers stay where they are.
                if (opened == "Widget") {
                    relaunchMain(hostActivity, true)
                }
            } else {
                val intent = Intent(hostActivity, activityClass)
                intent.putExtra("item_id", itemId)
                // deeplink_id and enter_from are added only when present. The remaining extras are
                // always written, possibly as null.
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
                // The result comes back to the host's onActivityResult under request code 701.
                hostActivity.startActivityForResult(intent, 701)
                hostActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                // The host is finished only after the new activity and its transition have been
                // started.
                if (finish) {
                    hostActivity.finish()
                }
            }
        }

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
            // Bit 2 drops the parameters and bit 4 forces openSystemSettings to false.
            val parameters = if ((defaultsMask and 2) != 0) null else deeplinkParameters
            val openSystem = if ((defaultsMask and 4) != 0) false else openSystemSettings
            val intent = Intent(activity, NotificationSettingsActivity::class.java)
            intent.putExtra("deeplinkParametersMap", parameters)
            intent.putExtra("openSystemSettings", openSystem)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

        @JvmStatic
        fun openOrder(
            activity: BaseActivity,
            orderId: String,
            orderType: OrderType,
            resultLauncher: ActivityResultLauncher<Intent>?
        ) {
            val intent = when (orderType) {
                OrderType.MANUFACTURER -> Intent(activity, ManufacturerOrderActivity::class.java)
                OrderType.MAGICBAG -> Intent(activity, SurpriseBagOrderActivity::class.java)
                else -> Intent(activity, OrderActivity::class.java)
            }
            intent.putExtra("ORDERID", orderId)
            // A registered launcher takes precedence. Otherwise the result returns under request
            // code 333. The transition is applied in both cases.
            if (resultLauncher != null) {
                resultLauncher.launch(intent)
            } else {
                activity.startActivityForResult(intent, 333)
            }
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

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
            val id = if ((defaultsMask and 2) != 0) null else storeId
            val store = if ((defaultsMask and 4) != 0) null else information
            // Bit 8 defaults fromDeeplink to FALSE. A caller-supplied null is still written as a
            // null extra.
            val deeplink = if ((defaultsMask and 8) != 0) java.lang.Boolean.FALSE else fromDeeplink
            val display = if ((defaultsMask and 0x10) != 0) null else displayType
            val filler = if ((defaultsMask and 0x20) != 0) null else fillerType
            val intent = Intent(activity, StoreViewActivity::class.java)
            // Only non-null values are added as extras, so absent keys stay distinguishable from
            // empty ones.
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
            activity.startActivity(intent)
        }

        @JvmStatic
        fun getImageLoader(context: Context): RealImageLoader {
            // The first read happens without the lock for speed. Line 399 checks again under LOCK,
            // so two racing callers still create only one loader.
            val current = imageLoader
            if (current != null) {
                return current
            }
            synchronized(LOCK) {
                val existing = imageLoader
                if (existing != null) {
                    return existing
                }
                val applicationContext = context.applicationContext
                val factory: ImageLoaderFactory? =
                    if (applicationContext is ImageLoaderFactory) applicationContext else null
                val created: RealImageLoader
                if (factory != null) {
                    // This cast requires that the application implementing ImageLoaderFactory is
                    // MainApplication. Any other implementer throws ClassCastException here.
                    val application = factory as MainApplication
                    val builder = ImageLoaderBuilder(application)
                    val interceptors = ArrayList<Any>()
                    val mappers = ArrayList<Any>()
                    val keyers = ArrayList<Any>()
                    val fetchers = ArrayList<Any>()
                    val decoders = ArrayList<Any>()
                    // Only the decoder list gets an entry, an SVG decoder. The other component
                    // lists stay empty.
                    decoders.add(SvgDecoderFactory())
                    builder.components = ComponentRegistry(
                        interceptors.toList(),
                        mappers.toList(),
                        keyers.toList(),
                        fetchers.toList(),
                        decoders.toList()
                    )
                    created = builder.build()
                } else {
                    // Without a factory, the builder receives the context passed in, not the
                    // application context.
                    created = ImageLoaderBuilder(context).build()
                }
                imageLoader = created
                return created
            }
        }

        @JvmStatic
        fun openUrl(activity: Activity, url: String?) {
            // A null url returns without doing anything.
            if (url == null) {
                return
            }
            val fullUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) "http://" + url else url
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(fullUrl.replace(" ", ""))))
        }

        @JvmStatic
        fun openInWebView(
            activity: Activity,
            destination: String,
            url: String?,
            titleRes: Int?,
            allowZoom: Boolean,
            stringTitle: String?
        ) {
            AppLogger.forest.debug("openInWebView: $url,    allowZoom = $allowZoom")
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("DESTINATION", destination)
            intent.putExtra("URL", url)
            // TITLE is set only when a resource is given. STRING_TITLE is always written.
            if (titleRes != null) {
                intent.putExtra("TITLE", titleRes.toInt())
            }
            intent.putExtra("ALLOW_ZOOM", allowZoom)
            intent.putExtra("STRING_TITLE", stringTitle)
            // Only the "storesignup" and "webform" destinations are started for a result, under
            // request code 1234.
            if (destination != "storesignup" && destination != "webform") {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, 1234)
            }
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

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
            // Bit 4 drops the url and bit 0x10 forces allowZoom to false. titleRes cannot be
            // defaulted, and stringTitle is always null here.
            openInWebView(
                activity,
                destination,
                if ((defaultsMask and 4) != 0) null else url,
                titleRes,
                if ((defaultsMask and 0x10) != 0) false else allowZoom,
                null
            )
        }

        @JvmStatic
        fun openMap(activity: Activity, address: String, latitude: Double, longitude: Double) {
            // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale. %f
            // writes six decimals, so 55.5 becomes "55.500000".
            val uriString = String.format(Locale.ENGLISH, "geo:%f,%f?q=" + address, latitude, longitude)
            val intent = Intent("android.intent.action.VIEW", Uri.parse(uriString))
            // Checking for a handler first avoids ActivityNotFoundException when no map app
            // exists. The user sees a toast instead.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                AppLogger.forest.debug("no map installed")
                Toast.makeText(activity, R.string.map_error_loading, 0).show()
            }
        }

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
            // resumePaymentFlow is always true for fragments created here.
            bundle.putBoolean("resumePaymentFlow", true)
            bundle.putBoolean("isDonation", isDonation)
            bundle.putString("returnUrl", returnUrl)
            bundle.putString("itemId", itemId)
            bundle.putBoolean("hasBeenRedirected", hasBeenRedirected)
            bundle.putString("brainTreeToken", brainTreeToken)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun updateViewLayout(windowManager: WindowManager, popupView: View, params: WindowManager.LayoutParams) {
            windowManager.updateViewLayout(popupView, params)
        }

        /**
         * Widens the packed [range] so that both of its ends fall on the boundaries returned by [boundaryOf],
         * keeping the direction of the range.
         */
        @JvmStatic
        fun adjustByBoundary(layoutInput: LayoutInput, range: Long, boundaryOf: BoundaryLookup): Long {
            val content = layoutInput.content
            val result: Long
            // Empty text returns ZERO directly. coerceIn(0, -1) would otherwise throw
            // IllegalArgumentException.
            if (content.text.length == 0) {
                result = SelectionRange.ZERO
            } else {
                val lastIndex = content.text.lastIndex
                // The start offset sits in the high 32 bits of the packed range. Both ends are
                // clamped to 0..lastIndex, so an end equal to the text length looks up the last
                // character. For example, with length 5, offset 5 becomes 4.
                val startBoundary = boundaryOf.invoke((range shr 32).toInt().coerceIn(0, lastIndex)) as SelectionRange
                val endBoundary = boundaryOf.invoke(SelectionRange.getEnd(range).coerceIn(0, lastIndex)) as SelectionRange
                val startReversed = SelectionRange.isReversed(range)
                val startPacked = startBoundary.packedValue
                // A forward range takes the start of the start boundary and the end of the end
                // boundary, so it can only grow. For example, 2..7 with words [0,4] and [6,9]
                // gives 0..9. A reversed range 7..2 uses the opposite ends and gives 9..0.
                val start = if (startReversed) SelectionRange.getEnd(startPacked) else (startPacked shr 32).toInt()
                val endReversed = SelectionRange.isReversed(range)
                val endPacked = endBoundary.packedValue
                result = RangeFactory.rangeOf(
                    start,
                    if (endReversed) (endPacked shr 32).toInt() else SelectionRange.getEnd(endPacked)
                )
            }
            return result
        }

        @JvmStatic
        fun clearLeft(reference: ConstraintReference, direction: Direction) {
            // The left pair is always cleared. Direction ordinal 0 also clears the start pair and
            // ordinal 1 the end pair, while other ordinals leave start and end untouched. last
            // ends up holding the value for the final pair cleared.
            reference.leftToLeft = null
            reference.last = 2
            reference.leftToRight = null
            val ordinal = direction.ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    reference.endToStart = null
                    reference.last = 8
                    reference.endToEnd = null
                }
            } else {
                reference.startToStart = null
                reference.last = 6
                reference.startToEnd = null
            }
        }

        @JvmStatic
        fun clearRight(reference: ConstraintReference, direction: Direction) {
            // This mirrors clearLeft: ordinal 0 clears the end pair and ordinal 1 the start pair.
            reference.rightToLeft = null
            reference.last = 4
            reference.rightToRight = null
            val ordinal = direction.ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    reference.startToStart = null
                    reference.last = 6
                    reference.startToEnd = null
                }
            } else {
                reference.endToStart = null
                reference.last = 8
                reference.endToEnd = null
            }
        }

        @JvmStatic
        fun getSupportedBuckets(userType: UserType): ArrayList<SupportedBucket> {
            val list = ArrayList<SupportedBucket>()
            // The list holds one entry per BucketType, in enum order.
            for (bucketType in BucketType.values()) {
                // Charity users get a custom ITEM bucket that adds the CHARITY filler. Every other
                // case uses the type's own supportedBucket.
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
            return list
        }

        @JvmStatic
        fun connectFailed(call: ConnectionCall, inetSocketAddress: InetSocketAddress, proxy: Proxy, ioe: IOException) {
        }

        @JvmStatic
        fun finishWithRefresh(activity: FragmentActivity) {
            // -1 is Activity.RESULT_OK. The result is set before finish so the caller receives the
            // refresh flag.
            activity.setResult(-1, Intent().putExtra("refresh", true))
            activity.finish()
            activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
        }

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
            // Each bit resets one argument to null.
            val fromAppStart = if ((defaultsMask and 2) != 0) null else isFromAppStart
            val fromDeeplink = if ((defaultsMask and 4) != 0) null else isFromDeeplink
            val loggedIn = if ((defaultsMask and 8) != 0) null else isLoggedIn
            val consentHandler = if ((defaultsMask and 0x10) != 0) null else handler
            val consentObserver = if ((defaultsMask and 0x20) != 0) null else observer
            val bundle = Bundle()
            // Flags are put in the bundle only when non-null, so a missing key differs from false.
            if (fromAppStart != null) {
                bundle.putBoolean("IS_FROM_APP_START", fromAppStart)
            }
            if (fromDeeplink != null) {
                bundle.putBoolean("IS_FROM_DEEPLINK", fromDeeplink)
            }
            if (loggedIn != null) {
                bundle.putBoolean("IS_LOGGED_IN", loggedIn)
            }
            val dialog = CookieConsentDialog(consentObserver, consentHandler)
            dialog.arguments = bundle
            // The dialog is shown under the tag "Cookies Fragment".
            dialog.show(fragmentManager, "Cookies Fragment")
        }

        @JvmStatic
        fun relaunchMain(activity: Activity, replaceCurrent: Boolean) {
            val launcher = MainActivityLauncher(activity)
            launcher.replaceCurrent = replaceCurrent
            launcher.start()
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val allByName = InetAddress.getAllByName(hostname)
            return allByName.toList()
        } catch (e: NullPointerException) {
            val error = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            error.initCause(e)
            throw error
        }
    }

    fun setGestureExclusionRects(composeView: View, width: Int, height: Int) {
    }

    override fun authenticate(route: HttpRoute?, response: HttpResponse): HttpRequest? {
        return null
    }

    override fun mapValue(value: Int): Int {
        return value
    }

    override fun lookupValue(key: String?, fallback: String?): String? {
        return null
    }

    /** Returns 0 for right-to-left, 1 for left-to-right and 2 when no strong character was found. */
    override fun checkRtl(count: Int, text: CharSequence): Int {
        // The loop stops at the first strong character. Java's LEFT_TO_RIGHT (0) and the LRE/LRO
        // embeddings (14, 15) give 1, while RIGHT_TO_LEFT, ARABIC (1, 2) and RLE/RLO (16, 17) give
        // 0. A count of 0 returns 2, and a count above text.length throws
        // IndexOutOfBoundsException.
        var state = 2
        var index = 0
        while (index < count && state == 2) {
            val directionality = Character.getDirectionality(text[index]).toInt()
            state = when (directionality) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            index++
        }
        return state
    }

    override fun onFailure(exception: Exception) {
        // The exception's toString is appended to the message.
        val message = String.format("Could not sync active asset packs. %s", exception)
        AssetPackService.logger.log(message)
    }

    @Throws(DeadObjectException::class)
    override fun accept(apiClient: ApiClient, result: Any) {
        // The casts require the ApiClient to be a LocationClient and the result to be a
        // TaskSource. Any other type throws ClassCastException.
        val client = apiClient as LocationClient
        val taskSource = result as TaskSource
        val request = LastLocationRequest(Long.MAX_VALUE, 0, false, null, null)
        // With the feature available, the request is sent one-way and the result reaches
        // taskSource later through the callback binder. Otherwise a blocking transaction returns
        // the location, possibly null, directly.
        if (client.hasFeature(LocationFeatures.LAST_LOCATION_REQUEST)) {
            val service: BaseProxy = client.getService() as LocationService
            val callback = LocationCallbackBinder(taskSource)
            val parcel = service.obtainData()
            ParcelUtils.writeParcelable(parcel, request)
            parcel.writeStrongBinder(callback)
            service.transactOneway(parcel, 82)
        } else {
            val service: BaseProxy = client.getService() as LocationService
            val parcel = service.transactAndReadReply(service.obtainData(), 7)
            val location = ParcelUtils.createParcelable(parcel, Location.CREATOR) as Location?
            parcel.recycle()
            taskSource.setResult(location)
        }
    }

    override fun onError(error: FacebookException?) {
        Log.e(UserProfile.TAG, "Got unexpected exception: $error")
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    override fun getSupportedFeatures(): Array<String> {
        return NO_FEATURES
    }

    override fun onSuccess(userInfo: JSONObject?) {
        val id: String? = if (userInfo == null) null else userInfo.optString("id")
        if (userInfo == null || id == null) {
            Log.w(UserProfile.TAG, "No user ID returned on Me request")
            return
        }
        val link = userInfo.optString("link")
        // The null fallback leaves picture null when the key is missing, which in turn leaves the
        // picture Uri null.
        val picture = userInfo.optString("profile_picture", null)
        val profile = UserProfile(
            id,
            userInfo.optString("first_name"),
            userInfo.optString("middle_name"),
            userInfo.optString("last_name"),
            userInfo.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        // The profile replaces the current one. The second argument is passed as true.
        ProfileStore.companion.getInstance().setCurrentProfile(profile, true)
    }

    override fun saveCookies(url: HttpAddress, cookies: List<*>) {
    }

    override fun loadCookies(url: HttpAddress): List<*> {
        return emptyList<Any>()
    }

    /** Reads a color given as an array of 3 or 4 components, in 0..1 or 0..255. */
    @Throws(JsonParseException::class)
    override fun parse(reader: JsonReader, scale: Float): Any {
        val isArray = reader.peek() == 1
        if (isArray) {
            reader.beginArray()
        }
        var red = reader.nextDouble()
        var green = reader.nextDouble()
        var blue = reader.nextDouble()
        // Without a fourth component the color is opaque.
        var alpha = if (reader.peek() == 7) reader.nextDouble() else 1.0
        if (isArray) {
            reader.endArray()
        }
        // Components are treated as 0..1 only when red, green and blue are all at most 1. For
        // example, [1, 0.5, 0] becomes 255, 127, 0 with alpha 255, because toInt truncates 127.5.
        // A 0..255 color with all components at most 1 is scaled up the same way.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            // Alpha is scaled only together with the color components. [0.2, 0.4, 0.6, 200] keeps
            // alpha 200, while [255, 0, 0, 0.5] is not scaled and truncates alpha to 0.
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    override fun areCompatible(first: Any?, second: Any?): Boolean {
        return false
    }

    override fun then(result: Any?): TaskResult {
        val bundle = result as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) TaskUtils.forResult(null)
        else TaskUtils.forResult(bundle)
    }

    override fun getSlotsToRetain(slotIds: SlotIdSet) {
        // Clearing the set means no slot is kept for reuse.
        slotIds.clear()
    }

    /**
     * Animates label progress, placeholder opacity and label colors between input phases and hands the
     * current values to [content].
     */
    fun animateTransition(
        inputState: InputPhase,
        focusedColor: Long,
        unfocusedColor: Long,
        contentColor: ComposableFunction3,
        showLabel: Boolean,
        content: ComposableFunction6,
        composer: ComposeContext,
        changed: Int
    ) {
        val composerImpl = composer as ComposeContextImpl
        composerImpl.startRestartGroup(1988729962)
        var dirty: Int
        // A zero field in changed means the caller did not say whether the argument changed, so
        // the composer compares it here. It sets 4 for changed or 2 for unchanged in the
        // inputState field, and the shifted equivalents for the fields below.
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(inputState)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changedLong(focusedColor)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changedLong(unfocusedColor)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(contentColor)) 2048 else 1024)
        }
        if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composerImpl.changedBoolean(showLabel)) 16384 else 8192)
        }
        if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(content)) 131072 else 65536)
        }
        // Each parameter owns a 3-bit field in dirty, and its "unchanged" value is the lowest bit
        // of that field: 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898. The body is skipped only when
        // all six fields report unchanged and the composer allows skipping.
        if ((dirty and 0x5b6db) == 74898 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val transition = Transitions.updateTransition(inputState, "TextFieldInputState", composerImpl, (dirty and 0xe) or 0x30)

            // Label progress
            composerImpl.startGroup(-1338768149)
            val floatConverter = ValueConverters.forFloat(Float)
            composerImpl.startGroup(-142660079)
            val currentPhase = transition.currentState as InputPhase
            composerImpl.startGroup(-1158004136)
            // The label progress is 0 in the phase with ordinal 1 and 1 in the other two phases.
            // Any other ordinal throws.
            val labelStart = when (currentPhase.ordinal) {
                0 -> 1.0f
                1 -> 0.0f
                2 -> 1.0f
                else -> throw NoWhenBranchMatchedException()
            }
            composerImpl.endGroup(false)
            val targetPhase = transition.targetState as InputPhase
            composerImpl.startGroup(-1158004136)
            val labelTarget = when (targetPhase.ordinal) {
                0 -> 1.0f
                1 -> 0.0f
                2 -> 1.0f
                else -> throw NoWhenBranchMatchedException()
            }
            composerImpl.endGroup(false)
            composerImpl.startGroup(-611722692)
            val labelSpec = Transitions.tween(150, 0, null, 6)
            composerImpl.endGroup(false)
            val labelProgress = Transitions.createTransitionAnimation(
                transition, labelStart, labelTarget, labelSpec, floatConverter, "LabelProgress", composerImpl
            )
            composerImpl.endGroup(false)
            composerImpl.endGroup(false)

            // Placeholder opacity
            val placeholderSpecFactory = PlaceholderSpecFactory.INSTANCE
            composerImpl.startGroup(-1338768149)
            val opacityConverter = ValueConverters.FLOAT
            composerImpl.startGroup(-142660079)
            val currentPlaceholderPhase = transition.currentState as InputPhase
            composerImpl.startGroup(-1376159017)
            // In the phase with ordinal 1 the placeholder is hidden only while a label is shown.
            // It is fully visible in ordinal 0 and hidden in ordinal 2.
            val placeholderStart = when (currentPlaceholderPhase.ordinal) {
                0 -> 1.0f
                1 -> if (!showLabel) 1.0f else 0.0f
                2 -> 0.0f
                else -> throw NoWhenBranchMatchedException()
            }
            composerImpl.endGroup(false)
            val targetPlaceholderPhase = transition.targetState as InputPhase
            composerImpl.startGroup(-1376159017)
            val placeholderTarget = when (targetPlaceholderPhase.ordinal) {
                0 -> 1.0f
                1 -> if (showLabel) 0.0f else 1.0f
                2 -> 0.0f
                else -> throw NoWhenBranchMatchedException()
            }
            composerImpl.endGroup(false)
            val placeholderOpacity = Transitions.createTransitionAnimation(
                transition,
                placeholderStart,
                placeholderTarget,
                placeholderSpecFactory.invoke(transition.segment, composerImpl, 0) as FiniteSpec,
                opacityConverter,
                "PlaceholderOpacity",
                composerImpl
            )
            composerImpl.endGroup(false)
            composerImpl.endGroup(false)

            // Label text style color
            composerImpl.startGroup(-1939694975)
            val targetStylePhase = transition.targetState as InputPhase
            composerImpl.startGroup(-1490209928)
            // Only the FOCUSED phase uses focusedColor. Every other phase animates toward
            // unfocusedColor.
            val targetStyleColor = when (targetStylePhase) {
                InputPhase.FOCUSED -> focusedColor
                else -> unfocusedColor
            }
            composerImpl.endGroup(false)
            val styleColorSpace = ColorValue.colorSpaceOf(targetStyleColor)
            composerImpl.startGroup(1157296644)
            val styleSpaceChanged = composerImpl.changed(styleColorSpace)
            var styleConverter = composerImpl.rememberedValue()
            val empty = EMPTY
            val converterFactory = ColorConverterFactory.INSTANCE
            // The converter is rebuilt only when the target color's color space changes, or when
            // the slot still holds EMPTY on first composition. Otherwise the remembered converter
            // is reused.
            if (styleSpaceChanged || styleConverter === empty) {
                styleConverter = converterFactory.invoke(styleColorSpace) as ValueConverter
                composerImpl.updateRememberedValue(styleConverter)
            }
            composerImpl.endGroup(false)
            val styleColorConverter = styleConverter as ValueConverter
            composerImpl.startGroup(-142660079)
            val currentStylePhase = transition.currentState as InputPhase
            composerImpl.startGroup(-1490209928)
            val initialStyleColor = when (currentStylePhase) {
                InputPhase.FOCUSED -> focusedColor
                else -> unfocusedColor
            }
            composerImpl.endGroup(false)
            val styleStart = ColorValue(initialStyleColor)
            val nextStylePhase = transition.targetState as InputPhase
            composerImpl.startGroup(-1490209928)
            val finalStyleColor = when (nextStylePhase) {
                InputPhase.FOCUSED -> focusedColor
                else -> unfocusedColor
            }
            composerImpl.endGroup(false)
            val styleTarget = ColorValue(finalStyleColor)
            composerImpl.startGroup(-130058045)
            val styleSpec = Transitions.tween(150, 0, null, 6)
            composerImpl.endGroup(false)
            val labelTextStyleColor = Transitions.createTransitionAnimation(
                transition, styleStart, styleTarget, styleSpec, styleColorConverter, "LabelTextStyleColor", composerImpl
            )
            composerImpl.endGroup(false)
            composerImpl.endGroup(false)

            // Label content color
            val contentFlags = (dirty and 0x1c00) or 0x180
            composerImpl.startGroup(-1939694975)
            // The content color's space is taken from its value in the target phase. That value
            // picks the remembered converter used for both ends of the animation.
            val contentColorSpace = ColorValue.colorSpaceOf(
                (contentColor.invoke(transition.targetState, composerImpl, (contentFlags shr 6) and 0x70) as ColorValue).value
            )
            composerImpl.startGroup(1157296644)
            val contentSpaceChanged = composerImpl.changed(contentColorSpace)
            var contentConverter = composerImpl.rememberedValue()
            if (contentSpaceChanged || contentConverter === empty) {
                contentConverter = converterFactory.invoke(contentColorSpace) as ValueConverter
                composerImpl.updateRememberedValue(contentConverter)
            }
            composerImpl.endGroup(false)
            val contentColorConverter = contentConverter as ValueConverter
            val shiftedFlags = contentFlags shl 3
            val animationFlags = (contentFlags and 0xe) or 0x40 or (shiftedFlags and 0x380) or
                (shiftedFlags and 0x1c00) or (shiftedFlags and 0xe000)
            composerImpl.startGroup(-142660079)
            val currentContentState = transition.currentState
            val colorFlags = (animationFlags shr 9) and 0x70
            val initialContentColor = contentColor.invoke(currentContentState, composerImpl, colorFlags)
            val targetContentColor = contentColor.invoke(transition.targetState, composerImpl, colorFlags)
            composerImpl.startGroup(-32667848)
            val contentSpec = Transitions.tween(150, 0, null, 6)
            composerImpl.endGroup(false)
            val labelContentColor = Transitions.createTransitionAnimation(
                transition, initialContentColor, targetContentColor, contentSpec, contentColorConverter,
                "LabelContentColor", composerImpl
            )
            composerImpl.endGroup(false)
            composerImpl.endGroup(false)

            val progress = (labelProgress.value as Number).toFloat()
            val styleColor = ColorValue((labelTextStyleColor.value as ColorValue).value)
            val contentColorValue = ColorValue((labelContentColor.value as ColorValue).value)
            // The last argument moves the content field of dirty down into the position the callee
            // expects for its sixth parameter.
            content.invoke(
                progress,
                styleColor,
                contentColorValue,
                (placeholderOpacity.value as Number).toFloat(),
                composerImpl,
                (dirty shr 3) and 0xe000
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart block captures the original changed flags, not dirty, so a recomposition
            // repeats the same comparisons.
            scope.block = TransitionRestarter(
                this, inputState, focusedColor, unfocusedColor, contentColor, showLabel, content, changed
            )
        }
    }

    @Synchronized
    fun getLoginLogger(activity: Activity?): LoginEventLogger? {
        var context: Context? = activity
        // A null activity falls back to the SDK's application context.
        if (activity == null) {
            context = SdkConfig.getApplicationContext()
        }
        // The logger is created once. Later calls return it regardless of the activity passed.
        if (loginLogger == null) {
            loginLogger = LoginEventLogger(context, SdkConfig.getApplicationId())
        }
        return loginLogger
    }
}
