/*
 * Replays one of two labeled-action composables, choosing the target by which public constructor
 * built the instance.
 */
package widgets

import com.google.android.gms.internal.measurement.k3_2
import seltaria.SeltaRiaComposables
import n0.i_2
import util.DimensionUtils
import z0.l_2

class ContentSectionWrapper private constructor(
    private val kind: Int,
    private val modifier: l_2,
    private val text: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val flags: Int,
    private val flags2: Int
) : (i_2, Int) -> Unit {

    /**
     * Putting text before enabled resolves here and sets kind 1, so invoke calls
     * SeltaRiaComposables.LabeledAction.
     */
    constructor(modifier: l_2, text: String, enabled: Boolean, onClick: () -> Unit, flags: Int, flags2: Int) :
        this(1, modifier, text, enabled, onClick, flags, flags2)

    /**
     * Putting enabled before text resolves here and sets kind 0, so invoke calls
     * DimensionUtils.ActionLabel.
     */
    constructor(modifier: l_2, enabled: Boolean, text: String, onClick: () -> Unit, flags: Int, flags2: Int) :
        this(0, modifier, text, enabled, onClick, flags, flags2)

    override fun invoke(composer: i_2, changed: Int) {
        // Any kind but 0 takes the LabeledAction branch; both branches pass flags with bit 0 set
        // and flags2 unchanged.
        when (kind) {
            0 -> {
                DimensionUtils.ActionLabel(k3_2.r0(flags or 1), flags2, composer, modifier, text, onClick, enabled)
            }
            else -> {
                SeltaRiaComposables.LabeledAction(k3_2.r0(flags or 1), flags2, composer, modifier, text, onClick, enabled)
            }
        }
    }
}
