/*
 * Composable lambda that forwards its stored arguments to either OrderLabels.LabeledRow or
 * ParcelReader.TextRow. Each public constructor feeds the private primary one and fixes kind, so
 * the cast of argKey in invoke matches the type that was stored.
 */
package app.flashsale.ui

import androidx.compose.runtime.Composer
import com.google.android.gms.internal.measurement.k3_2
import order.OrderLabels
import parcel.ParcelReader
import z0.l_2

// kind 0 holds a z0.l_2 in argKey, kind 1 holds an Int?.
class ParamLambda private constructor(
    private val kind: Int,
    private val updateChanged: Int,
    private val argKey: Any?,
    private val argTag: String,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * Sets kind to 0, so invoke casts argKey back to l_2 and calls LabeledRow.
     */
    constructor(
        dto: l_2,
        updateChanged: Int,
        argTag: String,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(
        kind = 0,
        updateChanged = updateChanged,
        argKey = dto,
        argTag = argTag,
        changedFlags = changedFlags,
        defaultFlags = defaultFlags
    )

    /**
     * Sets kind to 1; a null argKey is kept and reaches TextRow as a null Int.
     */
    constructor(
        updateChanged: Int,
        argKey: Int?,
        argTag: String,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(
        kind = 1,
        updateChanged = updateChanged,
        argKey = argKey,
        argTag = argTag,
        changedFlags = changedFlags,
        defaultFlags = defaultFlags
    )

    /**
     * The changed argument is unused. Both branches pass changedFlags with bit 0 set, so 4 becomes
     * 5, and pass defaultFlags unchanged.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> OrderLabels.LabeledRow(
                argKey as l_2,
                updateChanged,
                argTag,
                composer,
                k3_2.r0(changedFlags or 1),
                defaultFlags
            )

            else -> ParcelReader.TextRow(
                updateChanged,
                argKey as Int?,
                argTag,
                composer,
                k3_2.r0(changedFlags or 1),
                defaultFlags,
            )
        }
    }
}
