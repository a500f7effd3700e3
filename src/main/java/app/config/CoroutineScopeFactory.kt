package app.config

import java.util.Locale

/**
 * The units the impact figures are shown in: pounds instead of kilograms where the device's region measures
 * in imperial units (the United States, Liberia, Myanmar).
 */
object CoroutineScopeFactory {

    /** Whether weights are shown in pounds. */
    val isImperial: Boolean
        get() = Locale.getDefault().country in setOf("US", "LR", "MM")

    /** Whether weights are shown in pounds (the Me page's name for [isImperial]). */
    val useImperial: Boolean
        get() = isImperial

    /** Whether weights are shown in pounds (the order screen's name for [isImperial]). */
    val shouldUseUSUnits: Boolean
        get() = isImperial

    /** Whether distances are shown in miles (the Discover search's name for [isImperial]). */
    val useMiles: Boolean
        get() = isImperial
}
