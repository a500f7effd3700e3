/*
 * Runs one of several zero-argument actions from a single function object, chosen by position when
 * invoke is called. Positions 3 to 5 build a serial descriptor through reference, 6 builds a map
 * from accepted names to element indexes, 7 builds an array of element names, and every other
 * position runs perform and returns Unit. receiver and argument are untyped, and each branch casts
 * them to the types it needs. A position paired with the wrong arguments therefore fails with
 * ClassCastException at invoke time, not at construction.
 */
package solbenia

import android.os.Handler
import android.os.Looper
import android.text.style.URLSpan
import android.view.View
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.Item
import app.ui3.AlertDialogBuilder
import app.ui3.WaitForThirdPartyDialog
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import tracking.TrackingEvent
import tracking.TrackingParameter
import web.WebPageLauncher
import java.io.IOException
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Lambda

// Several unrelated zero-argument actions; position selects which one runs
// Remainder: positions 0 to 2 are built in src/main/java/solbenia/DelegatingFunction.kt.
@Suppress("UNCHECKED_CAST")
class DelegatingFunction(
    val receiver: Any?,
    val position: Int,
    val argument: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds a serial descriptor for positions 3, 4 and 5; any other position takes the last
     * branch.
     */
    fun reference(): SerialDescriptor = when (position) {
        // For position 3, the receiver cast to String is passed first, along with an empty
        // descriptor array, and argument is passed together with the constant 1.
        3 -> jn.a_2.m(
            receiver as String,
            eo.c_2.b,
            arrayOf<SerialDescriptor>(),
            co.e_2(argument as co.f_2, 1)
        )
        4 -> {
            val serializer = receiver as go.w_2
            // The enum descriptor is built only when the serializer has none stored.
            var descriptor = serializer.d as SerialDescriptor?
            if (descriptor == null) {
                val serialName = argument as String
                val values = serializer.c as Array<Enum<*>>
                // The new descriptor is sized by the number of constants (a three-constant enum
                // gives go.v_2(serialName, 3)). It is assigned to descriptor before the loop, so
                // the loop fills the same object that is returned.
                val enumDescriptor = go.v_2(serialName, values.size)
                descriptor = enumDescriptor
                // Constants are added in array order, so the element at index i comes from
                // values[i].
                for (value in values) {
                    // Each enum constant is added as an element under its name, with the flag
                    // passed as false.
                    enumDescriptor.j(value.name, false)
                }
            }
            descriptor
        }
        else -> jn.a_2.m(
            receiver as String,
            eo.m_2.d,
            arrayOf<SerialDescriptor>(),
            wa.d_2(28, argument as go.w_2)
        )
    }

    /**
     * Runs the side-effect actions; positions 0, 1, 2 and 8 have their own branch and all others
     * fall to the stream branch.
     */
    fun perform() {
        when (position) {
            8 -> {
                val connection = receiver as ro.p_2
                connection.c.a(connection, (argument as kotlin.jvm.internal.f0_2).b as ro.a0_2)
            }
            else -> {
                // Only IOException is caught here; any other exception from the listener call
                // propagates out of perform and invoke.
                try {
                    (receiver as ro.p_2).c.b(argument as ro.w_2)
                } catch (e: IOException) {
                    // A listener failure is logged and the stream is closed with a protocol error;
                    // an error while closing is ignored.
                    so.l_2.i(4, "Http2Connection.Listener failure for " + (receiver as ro.p_2).e, e)
                    val stream = argument as ro.w_2
                    try {
                        stream.c(ro.a_2.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
            }
        }
    }

    /**
     * Positions 0, 1, 2, 8 and above run perform and return Unit; 3 to 5 return a descriptor, 6 a
     * name map, 7 a names array.
     */
    override fun invoke(): Any? = when (position) {
        3 -> reference()
        4 -> reference()
        5 -> reference()
        // Maps each accepted name to its element index, taking the alternative names from the
        // element's annotations and, when lowercasing is on, the lowercased element name as well.
        6 -> {
            val descriptor = receiver as SerialDescriptor
            val json = argument as ho.b_2
            val map = LinkedHashMap<String, Int>()
            // Names are lowercased with the root locale only when the flag is set and the
            // descriptor kind matches.
            val lowercaseNames = json.a.m && descriptor.kind == eo.k_2.a
            ek.c1_2.T(descriptor, json)
            val count = descriptor.c()
            for (index in 0 until count) {
                // Only annotations that are ho.t_2 are collected; the pick from them is cast as
                // nullable, and a null result adds no alternative names for that element.
                val annotations = descriptor.g(index) as Iterable<*>
                val jsonNamesList = ArrayList<Any?>()
                for (annotation in annotations) {
                    if (annotation is ho.t_2) {
                        jsonNamesList.add(annotation)
                    }
                }
                val jsonNames = zm.g0_2.K(jsonNamesList) as ho.t_2?
                if (jsonNames != null) {
                    for (alternativeName in jsonNames.names()) {
                        val name =
                            if (lowercaseNames) alternativeName.lowercase(Locale.ROOT) else alternativeName
                        ek.c1_2.q(map, descriptor, name, index)
                    }
                }
                // With lowercasing off, the element's own name is not added at all; with it on, an
                // element named "UserId" is added as "userid" under its index.
                val lowercaseName =
                    if (lowercaseNames) descriptor.d(index).lowercase(Locale.ROOT) else null
                if (lowercaseName != null) {
                    ek.c1_2.q(map, descriptor, lowercaseName, index)
                }
            }
            // An empty result is replaced by the shared empty map.
            if (map.isEmpty()) zm.s0_2.d() else map
        }
        7 -> {
            val descriptor = receiver as SerialDescriptor
            val count = descriptor.c()
            val names = arrayOfNulls<String>(count)
            // Any element makes this path fail
            if (count > 0) {
                descriptor.d(0)
                a0.a_2.v(argument)
                throw NullPointerException()
            }
            // Reached only when count is 0, so the array returned here is always empty.
            names
        }
        8 -> {
            perform()
            Unit
        }
        else -> {
            // Position 8 and every position not matched above end here, returning Unit, which is
            // what callers that cast this object to () -> Unit rely on.
            perform()
            Unit
        }
    }
}
