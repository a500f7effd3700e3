package app.order

import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.parcelize.Parcelize

/**
 * What the contact form opens with (its "entryData"): the topic and contact method picked before,
 * whether the store was closed, the order concerned (or only its id), and where the user came
 * from ("order", "helpDesk").
 */
@Parcelize
data class SupportParams(
    val resultType: ResultType? = null,
    val contactMethod: ContactMethod? = null,
    val storeClosed: Boolean = false,
    val order: Order? = null,
    val source: String? = null,
    val customOrderId: String? = null,
) : Parcelable {
    /** [resultType] (the name the form's order loader reads it by). */
    val province: ResultType? get() = resultType
}
