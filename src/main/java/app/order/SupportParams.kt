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
     * The form as the order's rating card opens it: a [kind] of account, a [preselected] topic and
     * [hasOrder] say what the form does with any entry anyway (a consumer's form with what it is
     * given chosen, the order shown when there is one).
     */
    constructor(kind: ResultKind, resultType: ResultType?, preselected: Boolean, contactMethod: ContactMethod?, order: Order?, hasOrder: Boolean, source: String?) :
        this(resultType, contactMethod, false, order, source)

    /** [resultType] (the name the form's order loader reads it by). */
    val province: ResultType? get() = resultType
}

/** Who the support request comes from ([AccountType]), as the support form's entry names it. */
typealias ResultKind = AccountType
