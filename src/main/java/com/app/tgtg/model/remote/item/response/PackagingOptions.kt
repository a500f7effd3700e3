/*
 * Packaging rules an item can carry. Each constant pairs the lowercase name used in tracking with
 * the string resource to show, e.g. MUST_BRING_PACKAGING is tracked as must_bring_packaging.
 */
package com.app.tgtg.model.remote.item.response

import com.app.tgtg.R
import kotlinx.serialization.Serializable

@Serializable
enum class PackagingOptions(val trackingName: String, val stringId: Int) {
    MUST_BRING_PACKAGING("must_bring_packaging", R.string.item_view_packaging_must_bring),
    ADDITIONAL_CHARGES_MAY_APPLY("additional_charges_may_apply", R.string.item_view_packaging_additional_charges_may_apply),
    ADDITIONAL_CHARGES_MANDATED("additional_charges_mandated", R.string.item_view_packaging_additional_charges_mandated),
    UNKNOWN("unknown", R.string.item_view_packaging_unknown)
}
