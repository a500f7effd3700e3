/*
 * Gathers the app's view, image, item card, network, logging, window and navigation helpers in one
 * object. The item card texts all read BasicItem's itemsAvailable, itemState and isAvailable, and
 * the search radius comes from AppSettings2's preferences under a key built from its prefix. The
 * only mutable state is lastClickAt, which every caller of isClickAllowed shares. Many members
 * simply forward to another one under a second name, such as isOnline, isNetworkAvailable and
 * hasInternetConnection to isConnected, so a change to the core function reaches all of its
 * aliases.
 */
package utils

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import errors.ApiErrorException
import androidx.recyclerview.widget.DiffUtil
import android.app.Activity
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.order4.AppSettings2
import coil.dispose
import coil.load
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import kotlin.math.roundToInt
import ap.dimBehind
import app.utils.isTablet
import ap.hideKeyboard
import ap.isInvalidEmail
import ap.setBottomInset

/** Small helpers of the app (display metrics, text, stored search settings). */
object DimensionUtils {

    /** The activity [context] belongs to, unwrapping context wrappers; null when there is none. */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        // The walk starts at the context itself, so an Activity passed in is returned at once.
        var current: Context? = context
        // Application and service contexts are ContextWrappers but not activities, so they unwrap
        // until a base that is no wrapper ends the loop.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            // Each step goes down one wrapper; a themed wrapper around an activity, for example,
            // reaches the activity in one step.
            current = current.baseContext
        }
        // Reached only when no wrapper on the chain was an Activity.
        return null
    }

    /** Hides the view until its content is loaded. */
    fun View.hide() {
        // INVISIBLE keeps the view's layout space, so the layout does not jump when the content
        // arrives.
        visibility = View.INVISIBLE
    }

    /** Loads the picture at [url] into [view] and shows it. */
    fun loadImage(url: String?, view: ImageView) {
        // The view is made visible before loading starts, which undoes hide().
        view.visibility = View.VISIBLE
        // Coil's load replaces any earlier request on this view, and the picture arrives
        // asynchronously.
        view.load(url)
    }

    /** Loads the logo at [url] into [view] and shows it. */
    fun loadLogo(url: String?, view: ImageView) {
        // The logo follows the same steps as a cover image.
        view.visibility = View.VISIBLE
        view.load(url)
    }

    /**
     * Null and a string of no characters count as empty, but blanks do not (see isBlank).
     */
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** The line of an item card under the store: the item's name. */
    fun Context.statusText(item: BasicItem): String = item.information.name.orEmpty()

    /** How many of an item are left ("3 left", or "Sold out"); [isSentence] for the spoken description. */
    fun Context.stockText(item: BasicItem, isSentence: Boolean): String = when {
        // A zero or negative count, or the SOLD_OUT state, reads as sold out even when
        // itemsAvailable is positive.
        item.itemsAvailable <= 0 || item.itemState == ItemState.SOLD_OUT -> getString(R.string.discover_sold_out)
        // The count both chooses the plural form and fills the format argument; in English, 1
        // picks the "one" form and 3 the "other" form.
        isSentence -> resources.getQuantityString(R.plurals.item_items_left_sentence, item.itemsAvailable, item.itemsAvailable)
        else -> resources.getQuantityString(R.plurals.discover_items_left, item.itemsAvailable, item.itemsAvailable)
    }

    /** The background of an item card's stock label: yellow while few are left, white otherwise. */
    fun Context.stockBackground(item: BasicItem, @Suppress("UNUSED_PARAMETER") large: Boolean): Drawable? =
        ContextCompat.getDrawable(this, if (item.isAvailable) R.drawable.item_view_status_yellow else R.drawable.item_view_status_white)

    /** The colour of an item card's stock label: the accent while some are left, grey once sold out. */
    fun BasicItem.stockTextColor(@Suppress("UNUSED_PARAMETER") large: Boolean): Int =
        if (isAvailable) R.color.primary_40 else R.color.neutral_60

    /** The changes that turn one list into another, for an adapter to apply. */
    @JvmStatic
    fun calculateDiff(callback: DiffUtil.Callback): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)

    /** Whether the device has a network connection that reaches the internet. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        // The cast assumes the connectivity service, which every Android context provides.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null with no network, and == true turns that null into false.
        return connectivity.activeNetworkInfo?.isConnected == true
    }

    /** The display's density (pixels per dp). */
    fun getDensity(): Float = Resources.getSystem().displayMetrics.density

    /** [dp] in pixels of the display. */
    fun dpToPx(dp: Int): Int = (dp * getDensity()).roundToInt()

    /** [dpToPx] (the login screen's continue buttons' name for it). */
    fun toPx(dp: Int): Int = dpToPx(dp)

    /** [resetImage] (the store list's name for it). */
    fun clearImage(view: ImageView) = resetImage(view)

    /** How many of [item] are left, as the store list's stock badge shows it. */
    fun getStockLabel(item: BasicItem): String = item.itemsAvailable.toString()

    /** The line of a store list row naming its one offer. */
    fun getItemSummary(context: Context, item: BasicItem): String = getItemName(context, item)

    /**
     * Because it lives in the object, this value is shared by every caller in the process, so a
     * tap on one screen blocks a tap on another within a second; 0 means no tap has been allowed
     * yet.
     */
    private var lastClickAt = 0L

    /** False for a tap within a second of the last allowed one, so a double tap opens one screen. */
    @Suppress("UNUSED_PARAMETER")
    fun isClickAllowed(context: Context): Boolean {
        // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or lengthen the
        // window.
        val now = android.os.SystemClock.elapsedRealtime()
        // For example, after a tap allowed at 5,000 ms, a tap at 5,600 ms is refused (600 < 1000)
        // and one at 6,000 ms is allowed.
        if (lastClickAt != 0L && now - lastClickAt < 1000) return false
        // Only allowed taps move the window, so a run of refused taps does not extend the
        // blocking.
        lastClickAt = now
        // The first tap ever is always allowed.
        return true
    }

    /** Keeps [button] clear of the navigation bar: its bottom margin is the bar's inset [bottom]. */
    fun applyButtonState(button: View, bottom: Int) = button.setBottomInset(bottom)

    /** [getSearchRadius] (the map's name for it). */
    fun readSearchRadiusKm(): Float = getSearchRadius()

    /** [getSearchRadius] as the item count's request takes it. */
    fun defaultRadius(): Double = getSearchRadius().toDouble()

    /** Whether [item] can be bought now. */
    fun isPurchasable(item: BasicItem): Boolean = item.isAvailable

    /** The search radius in km the user chose, as stored by AppSettings2.setSearchRadius; 30 km when none is. */
    fun getSearchRadius(): Float =
        AppSettings2.preferences().getFloat(AppSettings2.keyPrefix() + "_searchRadius", 30f)

    /** Whether [text] contains [part], ignoring case. */
    fun containsText(text: String, part: String): Boolean = text.contains(part, ignoreCase = true)

    /**
     * Same test as isEmpty: blanks count as not empty.
     */
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** Records a non-fatal exception for the crash reports, with [message] logged before it when given. */
    fun reportException(message: String?, throwable: Throwable) {
        // Crashlytics attaches the log lines written before an event to that event's report.
        val reporter = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
        // Logging before recording lets the message travel with this exception's report.
        message?.let { reporter.log(it) }
        // The exception is recorded as non-fatal, and the app keeps running.
        reporter.recordException(throwable)
    }

    /** [reportException], as the charity documents' observer names it. */
    fun report(message: String?, throwable: Throwable) = reportException(message, throwable)

    /** Whether [item] can still be bought (some left). */
    fun isAvailable(item: com.app.tgtg.model.remote.item.response.BasicItem): Boolean = item.isAvailable

    /** Whether the device has a connected network. */
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean = isConnected(context)

    /** Writes [throwable] to the debug log, with [message] when there is one. */
    fun logError(message: String?, throwable: Throwable) {
        // A null message goes to logException; otherwise logError receives both the throwable and
        // the message.
        if (message == null) logging.DebugLogger.logException(throwable) else logging.DebugLogger.logError(throwable, message)
    }

    /** Tells the user that something failed: a backend error, or no connection. */
    fun showError(context: Context, error: Throwable) {
        // Only ApiErrorException counts as a backend error; every other throwable, including
        // parsing or state errors, is shown as a connection problem.
        val message = if (error is ApiErrorException) R.string.generic_err_undefined_error
        else R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
        // The text is passed as a resource ID and resolved in the context's locale.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** The country of [countries] the device's language settings name, if the app is offered there. */
    fun defaultCountry(context: Context, countries: List<Country>): Country? {
        // Only the first entry of the user's language list decides the country; later languages
        // are not tried.
        val iso = context.resources.configuration.locales[0].country
        // The comparison ignores case, so "dk" and "DK" match; if an iso code repeats, the first
        // country in list order wins.
        return countries.firstOrNull { it.iso.equals(iso, ignoreCase = true) }
    }

    /** Sets [view]'s top margin to [top] (the status bar's inset). */
    fun applyMargin(view: View, top: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = top
            // Assigning the params back requests a layout so the new margin applies; a view whose
            // params carry no margins is left unchanged.
            view.layoutParams = params
        }
    }

    /** Pads [view]'s bottom by [bottom] (the navigation bar's inset). */
    fun applyPadding(view: View, bottom: Int) {
        // The left, top and right padding are kept, and the bottom is replaced rather than added
        // to, so repeated inset calls do not build up.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }
    /** Shows [view], or (false) removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: android.view.View, visible: Boolean) {
        // Same as ViewUtils.setVisible: GONE frees the view's space.
        view.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** The styled text of [html] (bold, links …), as TextViews show it. */
    @JvmStatic
    fun fromHtml(html: String): android.text.Spanned =
        androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** The stock label of an item card: how many are left, or sold out. */
    @JvmStatic
    fun getStockText(context: Context, item: BasicItem): String = context.stockText(item, false)

    /** The background of an item card's stock label. */
    @JvmStatic
    fun getStockBackground(context: Context, item: BasicItem): Drawable? = context.stockBackground(item, false)

    /** The line of an item card under the store: the item's name. */
    @JvmStatic
    fun getSubtitle(context: Context, item: BasicItem): String = context.statusText(item)

    /** What a card shows in place of the pickup window once the item is sold out or its sale ended. */
    @JvmStatic
    fun getSoldOutText(context: Context, @Suppress("UNUSED_PARAMETER") item: BasicItem, @Suppress("UNUSED_PARAMETER") isReduced: Boolean): String =
        context.getString(R.string.discover_sold_out)

    /** Whether an item can still be bought: such cards are highlighted, and listed first. */
    @JvmStatic
    fun isHighlighted(item: BasicItem): Boolean = item.isAvailable

    /** Whether an item has no cover picture to load. */
    @JvmStatic
    fun isCoverMissing(url: String?): Boolean = url.isNullOrEmpty()

    /** Stops a running load into [view] and clears its picture, so a reused card shows no old image. */
    @JvmStatic
    fun resetImage(view: ImageView) {
        // dispose cancels Coil's request still running for this view, so a late response cannot
        // overwrite the next item's picture.
        view.dispose()
        // Clearing the drawable leaves a recycled view blank until its next load finishes.
        view.setImageDrawable(null)
    }
    /** The name of the store of [item], as the store lists show it. */
    fun getStoreName(context: Context, item: BasicItem): String = item.store.storeName.orEmpty()

    /* The item rows' helpers, as the Browse list's rows (app.browse.list.ItemListItem) name them. */

    /** Clears [view]'s previous picture (a recycled row's) before the next one loads (see [resetImage]). */
    fun prepareImage(view: ImageView) = resetImage(view)

    /** Loads an offer's cover picture at [url] into [view]. */
    fun loadCoverImage(url: String?, view: ImageView) = loadImage(url, view)

    /** Loads a store's logo at [url] into [view]. */
    fun loadLogoImage(url: String?, view: ImageView) = loadLogo(url, view)

    /**
     * Forwards to isEmpty, so null and a string with no characters are empty, but blanks are not.
     */
    fun isEmptyText(text: String?): Boolean = isEmpty(text)

    /** The name a row shows for [item]. */
    fun getItemName(context: Context?, item: BasicItem): String = item.information.name.orEmpty()

    /** [getItemName] (the parcel card's name for it). */
    fun itemName(context: Context?, item: BasicItem): String = getItemName(context, item)

    /** The parcel card's status line: [getStockText]. */
    fun pickupTimeText(context: Context, item: BasicItem, isSentence: Boolean): String = getStockText(context, item, isSentence)

    /** A count as a badge shows it, grouped for the locale ("1,204"). */
    fun formatSoldCount(count: Int): String = java.text.NumberFormat.getIntegerInstance().format(count)

    /** True when [text] is absent or only blanks. */
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    /**
     * The three-argument form the rows use; isSentence picks the sentence plural used for spoken
     * descriptions.
     */
    fun getStockText(context: Context, item: BasicItem, isSentence: Boolean): String = context.stockText(item, isSentence)

    /**
     * Returns a colour resource ID, not a resolved colour, so resolve it, for example with
     * ContextCompat.getColor, before calling setTextColor.
     */
    fun getStockTextColor(item: BasicItem, large: Boolean): Int = item.stockTextColor(large)

    /**
     * The result is nullable, as ContextCompat.getDrawable's is.
     */
    fun getStockBackground(context: Context, item: BasicItem, large: Boolean): Drawable? = context.stockBackground(item, large)

    /** Whether the device has a connected network (the filter sheet's name for [isConnected]). */
    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

    /** Whether [a] and [b] are the same text. */
    fun stringEquals(a: String?, b: String?): Boolean = a == b

    /** Whether the device has a connected network (the legal page's name for [isConnected]). */
    fun hasInternetConnection(context: Context): Boolean = isConnected(context)

    /** Whether [email] is an email address. */
    fun isEmailValid(email: String?): Boolean = email != null && !email.isInvalidEmail()

    /** Whether [email] is not an email address (the post-purchase email prompt's check). */
    fun isInvalidEmail(email: String): Boolean = email.isInvalidEmail()

    /** Dims the screen behind [popup], which is showing. */
    fun dimWindow(popup: android.widget.PopupWindow) = popup.dimBehind()

    /** Puts [activity]'s window back as it was before a popup over it: the keyboard opened for the popup is hidden. */
    fun restoreWindow(activity: Activity) = activity.hideKeyboard()

    /**
     * Closes [activity] as it fades out; with [fadeIn] the screen below fades in (otherwise it just shows).
     */
    @JvmStatic
    fun finishWithFadeAnimation(activity: Activity, fadeIn: Boolean = false) {
        // finish comes first because overridePendingTransition applies only when called right
        // after finish or startActivity.
        activity.finish()
        // An enter animation of 0 means the screen below appears without animating.
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(if (fadeIn) android.R.anim.fade_in else 0, android.R.anim.fade_out)
    }

    /**
     * Closes [activity] sliding back the way it came (left to right): with [slideIn] the screen below slides in, with
     * [slideOut] [activity] slides out.
     */
    @JvmStatic
    fun finishWithSlideRightToLeft(activity: Activity, slideIn: Boolean, slideOut: Boolean) {
        // The same order as the fade variant: finish first, then the transition.
        activity.finish()
        // A 0 for either side switches off that side's animation.
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(
            if (slideIn) R.anim.slide_in_from_left_to_right else 0,
            if (slideOut) R.anim.slide_out_from_left_to_right else 0
        )
    }

    /** Hides the soft keyboard of [activity]. */
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

    /** Colours the status bar (see [ui.setStatusBarColor]). */
    fun setStatusBarColor(window: android.view.Window, context: Context, @androidx.annotation.ColorRes color: Int) =
        ui.setStatusBarColor(window, context, color)

    /** Colours [window]'s status bar with the colour resource [color]. */
    fun setWindowColor(window: android.view.Window, context: Context, color: Int) {
        // Forwards to the same helper as setStatusBarColor, but without @ColorRes, so Lint does
        // not check the id passed in.
        ui.setStatusBarColor(window, context, color)
    }

    /** Moves [pager] one page back (smoothly); stays on the first page. */
    fun decrementCurrentItem(pager: androidx.viewpager2.widget.ViewPager2) {
        // ViewPager2 clamps the index into range, so on the first page this does nothing; the
        // setter scrolls smoothly.
        pager.currentItem = pager.currentItem - 1
    }

    /** Moves [pager] one page on (smoothly); stays on the last page. */
    fun incrementCurrentItem(pager: androidx.viewpager2.widget.ViewPager2) {
        // The index is clamped to the last item, so on the last page nothing changes.
        pager.currentItem = pager.currentItem + 1
    }

    /** How many of [item] are left, as its status label reads it ([shouldShowSlashHour]: as a sentence, for the button and voice-over). */
    fun getAvailabilityText(context: Context, item: BasicItem, shouldShowSlashHour: Boolean): String =
        context.stockText(item, shouldShowSlashHour)

    /**
     * An available offer shown on [activity]: its reserve button (R.id.actionButton) is enabled and reads
     * "Reserve" again, as a screen shown before for a sold-out offer may have left it.
     */
    fun updateAvailabilityState(activity: Activity, item: BasicItem, @Suppress("UNUSED_PARAMETER") shouldTrack: Boolean) {
        // findViewById returns null when the layout has no actionButton, and then nothing changes.
        activity.findViewById<android.widget.Button>(R.id.actionButton)?.let { button ->
            button.isEnabled = isAvailable(item)
            // The text is set to the reserve label whatever isEnabled is, so a sold-out item's
            // button shows that label while disabled.
            button.setText(R.string.mnu_item_details_reserve)
        }
    }

    /** [count] with the locale's grouping ("1,234"). */
    fun formatCount(count: Int): String = java.text.NumberFormat.getIntegerInstance().format(count)

    /** True unless [number] (with its "+" country prefix) is a dialable international phone number. */
    fun isInvalidPhoneNumber(number: String): Boolean = !android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(number)

    /** [dpToPx] under the name the share buttons (app.share.ShareHelper) call it by. */
    fun dp(value: Int): Int = dpToPx(value)

    /** Whether an accessibility service (e.g. a screen reader) is on. */
    fun isAccessibilityEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as android.view.accessibility.AccessibilityManager).isEnabled

    /** Shows an order's store (with its branch) and item name, the item prefixed by the quantity when more than one. */
    fun bindStoreAndItemName(context: Context, storeView: android.widget.TextView, storeName: String?,
                             itemView: android.widget.TextView, itemName: String?, quantity: Int) {
        // A null storeName leaves the view showing no text.
        storeView.text = storeName
        // With quantity 3 and itemName "Bag", the quantity string is formatted with (3, "Bag"); a
        // quantity of 1, 0 or less shows the bare name, and a null itemName clears the view.
        itemView.text = if (quantity > 1) context.getString(com.app.tgtg.R.string.order_item_name_with_quantity, quantity, itemName) else itemName
    }

    /** [bindStoreAndItemName], as the order screen's bottom sheet names it. */
    fun setStoreAndItemLabels(context: Context, storeView: android.widget.TextView, storeName: String?,
                              itemView: android.widget.TextView, itemName: String?, quantity: Int) =
        bindStoreAndItemName(context, storeView, storeName, itemView, itemName, quantity)

    /** Whether [text] is null or holds only whitespace (the store rows hide such a name). */
    fun isBlankText(text: String?): Boolean = text.isNullOrBlank()

    /** Whether the device is a tablet (app.utils.isTablet). */
    fun isTablet(context: Context): Boolean = context.isTablet()
}
