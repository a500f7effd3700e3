package descriptors

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/** Serial descriptors the app's own serializers describe their values by. */
object SerialDescriptors {

    /** A value written as a string, under [serialName]. */
    fun stringDescriptor(serialName: String): SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)
}
