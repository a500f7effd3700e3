package app.checkout.tasks

import androidx.lifecycle.MutableLiveData

// MutableLiveData's setValue (i) and postValue (l) under the names R8 gave them, as the checkout's tasks call them.

fun <T> MutableLiveData<T>.i(value: T?) {
    setValue(value)
}

fun <T> MutableLiveData<T>.l(value: T?) {
    postValue(value)
}
