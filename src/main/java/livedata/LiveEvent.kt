/*
 * Makes LiveData deliver each value once by wrapping every observer in a PendingObserver whose
 * flag setValue raises. The wrapper forwards a dispatch only while its flag is up, then lowers it.
 * Wrappers start unflagged, so LiveData's first dispatch to a new observer is swallowed.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData of one-off events: each observer receives each value set after it started observing
 * once, and a new observer does not receive the value already held (no replay on rotation).
 */
open class LiveEvent<T> : MediatorLiveData<T>() {

    /**
     * Kept in insertion order, so removing by the caller's observer finds its earliest wrapper;
     * the same observer added twice gets two wrappers.
     */
    private val wrappers = LinkedHashSet<PendingObserver<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        if (observer is PendingObserver<*>) {
            wrappers.remove(observer)
            super.removeObserver(observer)
            return
        }
        val iterator = wrappers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    override fun setValue(value: T?) {
        // Flags every wrapper before dispatch; an inactive observer keeps its flag and gets the
        // latest value once its owner becomes active.
        wrappers.forEach { it.pending = true }
        super.setValue(value)
    }

    private class PendingObserver<T>(val observer: Observer<T>) : Observer<T> {
        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
