/*
 * Sets LiveData from any thread; posted values that arrive before the main thread runs collapse to
 * the last one.
 */
package app.paymentdetail

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** Sets [value] at once on the main thread, and posts it to the main thread from any other. */
fun <T> MutableLiveData<T>.safeCallValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}
