package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
enum class PackagingOptions(val trackingName: String) {
    MUST_BRING_PACKAGING("must_bring_packaging"),
    ADDITIONAL_CHARGES_MAY_APPLY("additional_charges_may_apply"),
    ADDITIONAL_CHARGES_MANDATED("additional_charges_mandated"),
    UNKNOWN("unknown")
}
