/*
 * Ratings collected for an order, serialized as JSON and Parcelable for passing between
 * components. Two flows fill it: a short survey of overall, app, pickup and NPS ratings, and a
 * detailed page of content and service ratings with feedback and shopping questions. Each
 * secondary constructor sets its own flow's fields and leaves the other flow's fields, and
 * itemQuality, null. Every field is a var, so answers can be added after construction. With no
 * arguments the overall rating is Rating(0).
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class OrderRatingItem(
    @SerialName("overall")
    var overallRating: Rating = Rating(0),
    var app: Rating? = null,
    var pickup: Rating? = null,
    @SerialName("item_quality")
    var itemQuality: Rating? = null,
    var nps: NpsRating? = null,
    // The rating screen's answers (RatingQuestionsFragment): content and collection ratings with their reasons, the
    // praised points, a description, and the questions about shopping at the store.
    @SerialName("content_rating")
    var contentRating: Rating? = null,
    @SerialName("service_rating")
    var serviceRating: Rating? = null,
    @SerialName("positive_feedback_tags")
    var positiveFeedbackTags: List<String>? = null,
    @SerialName("content_review")
    var contentReview: String? = null,
    @SerialName("already_shopped_here")
    var alreadyShoppedHere: Boolean? = null,
    @SerialName("bought_anything_else")
    var boughtAnythingElse: Boolean? = null,
    @SerialName("how_much_spent")
    var howMuchSpent: String? = null,
    @SerialName("went_for_surprise_bag")
    var wentForSurpriseBag: Boolean? = null,
) : Parcelable {
    /**
     * A second name for overallRating: both read and write the same value, and only overallRating
     * is serialized, under the key overall.
     */
    var overall: Rating
        get() = overallRating
        set(value) { overallRating = value }

    /** The parcel order screen's skipped survey: overall, app and pickup ratings with the [npsRating] answer. */
    constructor(overall: Rating, app: Rating?, pickup: Rating?, npsRating: NpsRating?) :
        this(overall, app, pickup, null, npsRating)

    /** The rating page's answers (RatingQuestionsFragment), which name the overall rating [overallRating]. */
    constructor(
        overallRating: Rating, contentRating: Rating?, serviceRating: Rating?, positiveFeedbackTags: List<String>?,
        contentReview: String?, alreadyShoppedHere: Boolean?, boughtAnythingElse: Boolean?, howMuchSpent: String?,
        wentForSurpriseBag: Boolean?,
    ) : this(
        overallRating, null, null, null, null, contentRating, serviceRating, positiveFeedbackTags, contentReview,
        alreadyShoppedHere, boughtAnythingElse, howMuchSpent, wentForSurpriseBag,
    )
}
