/*
 * Runs one deferred action chosen by an integer kind, with its two inputs stored untyped and cast
 * inside run. The kinds follow a tracking link's redirect, push a loaded item into a view model,
 * pass an API error to a manufacturer fragment, focus the phone field and show its keyboard, or
 * remove a carousel or rating row from the discover list. Removing a rating row also records the
 * order as dismissed in shared preferences.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import app.manufacturer.ManufacturerFragment
import com.app.tgtg.activities.deeplink.TrackDeepLinkActivity
import com.app.tgtg.activities.login.SplashActivity
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel
import states.ApiError
import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.binding.PhoneInputBinding
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item
import app.discover2.DiscoverAdapter
import app.discover2.DiscoverCarouselView
import app.discover2.RatingView as RatingCardView
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingRow as RatingCard
import app.order4.AppSettings2

/** Runnable wrapping one of several deferred actions, selected by [kind]. */
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run; a kind with no branch does nothing.
     */
    val kind: Int
    /**
     * What target and argument hold depends on kind, and run casts them, so a mismatched pair
     * throws ClassCastException.
     */
    val target: Any?
    val argument: Any?

    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val c = target
        val d = argument
        // other kinds wait in pending/app/ui/callbacks/TaskRunnable.kt
        when (kind) {
            18 -> {
                val urlString = c as String
                val activity = d as TrackDeepLinkActivity
                try {
                    val url = URL(urlString)
                    val httpConnection = url.openConnection() as HttpURLConnection
                    // Redirects are off so the Location header of the first response can be read
                    // and opened in a viewer, instead of the connection following it.
                    httpConnection.instanceFollowRedirects = false
                    // If the header is missing, URL receives null and throws
                    // MalformedURLException, which lands in the splash fallback.
                    val redirectedUrl = URL(httpConnection.getHeaderField("Location"))
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectedUrl.toString())))
                } catch (e: MalformedURLException) {
                    // Falls back to the splash screen and finishes this activity so it does not
                    // stay open.
                    activity.startActivity(Intent(activity, SplashActivity::class.java).addFlags(268435456).addFlags(32768).addFlags(67108864))
                    activity.finish()
                } catch (e: IOException) {
                    activity.startActivity(Intent(activity, SplashActivity::class.java).addFlags(268435456).addFlags(32768).addFlags(67108864))
                    activity.finish()
                }
            }
            20 -> {
                val viewModel = c as ItemViewViewModel
                viewModel.updateItem(d as Item)
            }
            23 -> {
                val viewModel = c as ManufacturerItemDetailsViewModel
                viewModel.updateItem(d as ManufacturerItem)
            }
            22 -> {
                val fragment = c as ManufacturerFragment
                val error = d as ApiError
                ManufacturerFragment.handleError(fragment, error)
            }
            // Focus is requested before showSoftInput because the keyboard is shown for the phone
            // input view.
            26 -> {
                val binding = c as PhoneInputBinding
                val fragment = d as DrareFenFragment
                binding.hintText.text = fragment.getString(R.string.phone_promt_hint)
                binding.phoneInput.requestFocus()
                val inputMethodManager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.phoneInput, InputMethodManager.SHOW_IMPLICIT)
            }
            27 -> {
                val carouselView = c as DiscoverCarouselView
                val discoverAdapter = d as DiscoverAdapter
                // -1 means the row is already gone, so running this twice removes nothing more.
                val itemPosition = discoverAdapter.indexOfRow(carouselView.bucket)
                if (itemPosition != -1) {
                    discoverAdapter.rows.removeAt(itemPosition)
                    // Notifying right after removeAt keeps the adapter's positions in step with
                    // rows.
                    discoverAdapter.notifyItemRemoved(itemPosition)
                    discoverAdapter.onRowRemoved?.invoke()
                }
            }
            // Same row removal as kind 27, then records the dismissed order.
            28 -> {
                val ratingView = c as RatingCardView
                val adapter = d as DiscoverAdapter
                val rowItem = ratingView.bucket
                val itemPosition = adapter.indexOfRow(rowItem)
                if (itemPosition != -1) {
                    adapter.rows.removeAt(itemPosition)
                    adapter.notifyItemRemoved(itemPosition)
                    adapter.onRowRemoved?.invoke()
                }
                // A missing ratingOrder gives a null orderId, which String.format writes as
                // "null".
                val orderId = (rowItem as RatingCard).item.ratingOrder?.orderId
                // Appends ";orderId" to the stored list, starting from "DismissedOrderList" when
                // the key is absent; for example "DismissedOrderList;a1" with id b2 becomes
                // "DismissedOrderList;a1;b2".
                AppSettings2.sharedPreferences.edit().putString("_orderratingdismissed", String.format("%s;%s", AppSettings2.sharedPreferences.getString("_orderratingdismissed", "DismissedOrderList"), orderId)).apply()
            }
        }
    }
}

/** The phone step's number field, as its focus task (kind 26) names it. */
private val PhoneInputBinding.phoneInput get() = phoneNumberInput
