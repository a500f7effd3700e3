/*
 * Extension accessors that the package's callbacks use to reach the details screen. The update
 * helper casts to MutableLiveData, so it throws on a read-only LiveData, and setValue must run on
 * the main thread.
 */
package app.manufacturer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel

/** The parcel details screen's view model, as this package's callbacks read it. */
internal val ManufacturerItemDetailsActivity.viewModel: ManufacturerItemDetailsViewModel
    get() = getViewModel()

/** The FAQ scroll listener the screen keeps (its paymentListener field) so it can be removed once every question was seen. */
internal var ManufacturerItemDetailsActivity.postCollapseListener: ScrollFaqListener?
    get() = paymentListener
    set(value) {
        // The same field is written, so clearing it here also clears the screen's reference.
        paymentListener = value
    }

/** Sets the value of a live data its owner keeps mutable (on the main thread). */
internal fun <T> LiveData<T>.update(value: T) {
    (this as MutableLiveData<T>).value = value
}
