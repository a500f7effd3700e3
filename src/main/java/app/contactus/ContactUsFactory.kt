/*
 * Serves as a zero-argument provider whose kind picks the result: Unit, a new ContactRepository or
 * a new MutableLiveData. On model and store kinds, each invoke call builds a fresh object rather
 * than reusing one. The companion holds one factory per kind from 0 to 29, so callers can share
 * them instead of allocating. Kinds 0, 11 to 13 and 20 return Unit.
 */
package app.contactus

import androidx.lifecycle.MutableLiveData
import events.AnimationEndAction as ContactRepository

// Supplies Unit, a new live data or a new repository, depending on kind.
class ContactUsFactory(private val kind: Int) : () -> Any? {
    /**
     * Kinds above 28 fall to createStore, so INSTANCE_29 yields a new live data.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> Unit
        1 -> createModel()
        2 -> createModel()
        3 -> createModel()
        4 -> createModel()
        5 -> createModel()
        6 -> createModel()
        7 -> createModel()
        8 -> createModel()
        9 -> createModel()
        10 -> createModel()
        11 -> Unit
        12 -> Unit
        13 -> Unit
        14 -> createStore()
        15 -> createStore()
        16 -> createStore()
        17 -> createStore()
        18 -> createStore()
        19 -> createStore()
        20 -> Unit
        21 -> createStore()
        22 -> createStore()
        23 -> createModel()
        24 -> createStore()
        25 -> createModel()
        26 -> createModel()
        27 -> createModel()
        28 -> createStore()
        else -> createStore()
    }

    /**
     * Only kind 22 starts its live data at 0. Every other store kind starts with no value set, so
     * observers are not called until a value is first set or posted.
     */
    fun createStore() = when (kind) {
        22 -> MutableLiveData(0)
        else -> MutableLiveData<Any?>()
    }

    fun createModel() = ContactRepository()

    companion object {
        // INSTANCE and INSTANCE_0 return the same object, and both give Unit.
        val INSTANCE_0: ContactUsFactory = ContactUsFactory(0)

        /** The shared no-op (kind 0), as a retry that does nothing. */
        val INSTANCE: ContactUsFactory get() = INSTANCE_0
        val INSTANCE_1: ContactUsFactory = ContactUsFactory(1)
        val INSTANCE_2: ContactUsFactory = ContactUsFactory(2)
        val INSTANCE_3: ContactUsFactory = ContactUsFactory(3)
        val INSTANCE_4: ContactUsFactory = ContactUsFactory(4)
        val INSTANCE_5: ContactUsFactory = ContactUsFactory(5)
        val INSTANCE_6: ContactUsFactory = ContactUsFactory(6)
        val INSTANCE_7: ContactUsFactory = ContactUsFactory(7)
        val INSTANCE_8: ContactUsFactory = ContactUsFactory(8)
        val INSTANCE_9: ContactUsFactory = ContactUsFactory(9)
        val INSTANCE_10: ContactUsFactory = ContactUsFactory(10)
        val INSTANCE_11: ContactUsFactory = ContactUsFactory(11)
        val INSTANCE_12: ContactUsFactory = ContactUsFactory(12)
        val INSTANCE_13: ContactUsFactory = ContactUsFactory(13)
        val INSTANCE_14: ContactUsFactory = ContactUsFactory(14)
        val INSTANCE_15: ContactUsFactory = ContactUsFactory(15)
        val INSTANCE_16: ContactUsFactory = ContactUsFactory(16)
        val INSTANCE_17: ContactUsFactory = ContactUsFactory(17)
        val INSTANCE_18: ContactUsFactory = ContactUsFactory(18)
        val INSTANCE_19: ContactUsFactory = ContactUsFactory(19)
        val INSTANCE_20: ContactUsFactory = ContactUsFactory(20)
        val INSTANCE_21: ContactUsFactory = ContactUsFactory(21)
        val INSTANCE_22: ContactUsFactory = ContactUsFactory(22)
        val INSTANCE_23: ContactUsFactory = ContactUsFactory(23)
        val INSTANCE_24: ContactUsFactory = ContactUsFactory(24)
        val INSTANCE_25: ContactUsFactory = ContactUsFactory(25)
        val INSTANCE_26: ContactUsFactory = ContactUsFactory(26)
        val INSTANCE_27: ContactUsFactory = ContactUsFactory(27)
        val INSTANCE_28: ContactUsFactory = ContactUsFactory(28)
        val INSTANCE_29: ContactUsFactory = ContactUsFactory(29)
    }
}
