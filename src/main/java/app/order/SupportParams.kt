package app.order

import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.parcelize.Parcelize
import support.AccountType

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
    /**
     * The form as the order's rating card opens it. [kind], [preselected] and [hasOrder] are not kept:
     * the form always opens as a consumer's, with what it is given chosen and the order shown when
     * there is one, so only the card's CONSUMER, true, true give what they ask for.
     */
    constructor(kind: ResultKind, resultType: ResultType?, preselected: Boolean, contactMethod: ContactMethod?, order: Order?, hasOrder: Boolean, source: String?) :
        this(resultType, contactMethod, false, order, source)

    /** [resultType] (the name the form's order loader reads it by). */
    val province: ResultType? get() = resultType
}

/** Who the support request comes from ([AccountType]), as the support form's entry names it. */
typealias ResultKind = AccountType
