/*
 * Holds every argument of a SeltaRiaCard call and makes that same call with the given composer
 * each time the lambda runs.
 */
package app.flashsale.ui

import androidx.compose.runtime.Composer
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.google.android.gms.internal.measurement.k3_2
import xn.x0_2

/**
 * The four nullable callbacks are stored as given and passed on even when null. onClick is the
 * only callback that cannot be null.
 */
class SeltaRiaLambda(
    private val argAalProductIds: SeltaRiaItem,
    private val argBuilderParam: Boolean,
    private val argUserDto: x0_2,
    private val onClick: () -> Unit,
    private val argProductIds: Function1<Long, Unit>?,
    private val argProductName: Function2<Any?, Any?, Unit>?,
    private val onLongClick: Function1<Boolean, Unit>?,
    private val onValueChange: Function0<Unit>?,
    private val updateChanged: Int,
    private val updateChangedFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * The changed argument is ignored; SeltaRiaCard receives updateChanged with bit 0 forced on
     * through k3_2.r0, while updateChangedFlags passes unchanged.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // SeltaRiaCard is not imported, so it is a function in app.flashsale.ui. Arguments go in
        // the same order as the fields.
        SeltaRiaCard(
            argAalProductIds,
            argBuilderParam,
            argUserDto,
            onClick,
            argProductIds,
            argProductName,
            onLongClick,
            onValueChange,
            composer,
            k3_2.r0(updateChanged or 1),
            updateChangedFlags
        )
    }
}
