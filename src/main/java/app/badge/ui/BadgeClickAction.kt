package app.badge.ui

import com.app.tgtg.model.remote.badge.Badge
import kotlin.jvm.internal.Lambda

/**
 * [Function0] that passes the badge id to the click callback.
 */
class BadgeClickAction(
    private val onClick: (String) -> Unit,
    private val badge: Badge,
    private val variant: Int
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Both branches pass the same id, so the variant value does not change the outcome.
     */
    override fun invoke() {
        when (variant) {
            0 -> onClick(badge.id)
            else -> onClick(badge.id)
        }
    }
}
