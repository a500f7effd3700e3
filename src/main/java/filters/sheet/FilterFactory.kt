/*
 * Maps the index fixed at construction to a value built on each call, so one class can serve as
 * many different no-argument factories. invoke() picks the result with a when over that index. For
 * most indexes it builds a new object, such as a MutableLiveData, an ArrayList, a StateHolder or a
 * Handler; some indexes yield only Unit. The companion holds ready-made instances keyed by index.
 */
package filters.sheet

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import services.ServiceInstance
import state.StateHolder

/**
 * Extending Lambda with arity 0 and implementing () -> Any lets an instance be passed wherever a
 * no-argument function is expected.
 */
class FilterFactory(val index: Int) : Lambda<Any>(0), () -> Any
{
    override fun invoke(): Any
    {
        val index = this.index

        // Worked cases: FilterFactory(3)() returns a new MutableLiveData, FilterFactory(5)()
        // returns Unit, FilterFactory(28)() returns a new empty ArrayList, and an unlisted index
        // such as 29 or -1 reaches the innermost else and returns a new Handler.
        return when (index)
        {
            0,
            1,
            2,
            3,
            6,
            16,
            17,
            18,
            19,
            20,
            23,
            24,
            26,
            27 -> newLiveData()

            4,
            5,
            10,
            12,
            13,
            14,
            15,
            21,
            22,
            25 ->
            {  Unit
            }

            else -> when (index)
            {

                7 ->
                {
                    StateHolder()

                }
                // Handler() with no arguments binds to the calling thread's Looper, so index 8 and
                // every unlisted index must be invoked on a thread that has one, or the
                // constructor throws.
                8 ->
                {  Handler()
                }

                9 ->
                {   ArrayList<Any?>()
                }

                11 ->
                {  ServiceInstance.getInstance()
                }

                28 ->
                {  ArrayList<Any?>()
                }
                else -> when (index)
                {
                    8 -> Handler()
                    else -> Handler()
                }
            }
        }

    }

    // Each call returns a new MutableLiveData with no value set, so its value reads null until
    // something sets or posts one.
    fun newLiveData(): MutableLiveData<Any?>
    {
        when (this.index)
        {
            0,
            1,
            2,
            3,
            6,
            16,
            17,
            18,
            19,
            20,
            23,
            24,
            26 -> return MutableLiveData<Any?>()
            else -> return MutableLiveData<Any?>()
        }
    }

    companion object
    {
        /** A new empty list of the Browse map's store groups (MultipleStoreAdapter.groups). */
        val LIST_FACTORY: () -> ArrayList<List<com.app.tgtg.model.remote.item.response.Item>> = { ArrayList() }

        val FACTORY_0: FilterFactory = FilterFactory(0)
        val FACTORY_1: FilterFactory = FilterFactory(1)
        val FACTORY_2: FilterFactory = FilterFactory(2)
        val FACTORY_3: FilterFactory = FilterFactory(3)
        val FACTORY_4: FilterFactory = FilterFactory(4)
        val FACTORY_6: FilterFactory = FilterFactory(6)
        val FACTORY_7: FilterFactory = FilterFactory(7)
        val FACTORY_8: FilterFactory = FilterFactory(8)
        val FACTORY_9: FilterFactory = FilterFactory(9)
        val FACTORY_10: FilterFactory = FilterFactory(10)
        val FACTORY_11: FilterFactory = FilterFactory(11)
        val FACTORY_12: FilterFactory = FilterFactory(12)
        val FACTORY_13: FilterFactory = FilterFactory(13)
        val FACTORY_14: FilterFactory = FilterFactory(14)
        val FACTORY_15: FilterFactory = FilterFactory(15)
        val FACTORY_16: FilterFactory = FilterFactory(16)
        val FACTORY_17: FilterFactory = FilterFactory(17)
        val FACTORY_18: FilterFactory = FilterFactory(18)
        val FACTORY_19: FilterFactory = FilterFactory(19)
        val FACTORY_20: FilterFactory = FilterFactory(20)
        val FACTORY_21: FilterFactory = FilterFactory(21)
        val FACTORY_22: FilterFactory = FilterFactory(22)
        val FACTORY_23: FilterFactory = FilterFactory(23)
        val FACTORY_24: FilterFactory = FilterFactory(24)
        val FACTORY_25: FilterFactory = FilterFactory(25)
        val FACTORY_26: FilterFactory = FilterFactory(26)
        val FACTORY_27: FilterFactory = FilterFactory(27)
        val FACTORY_28: FilterFactory = FilterFactory(28)
        // Index 29 has no case of its own, so invoking this instance returns a new Handler.
        val FACTORY_29: FilterFactory = FilterFactory(29)
        // The phone prompt's result LiveData (DrareFenViewModel.success / error).
        val SUCCESS_FACTORY: FilterFactory = FilterFactory(26)
        // SUCCESS_FACTORY and ERROR_FACTORY reuse indexes 26 and 27 but are separate objects, and
        // every invocation returns a new LiveData, so no two calls share one.
        val ERROR_FACTORY: FilterFactory = FilterFactory(27)
    }
}
