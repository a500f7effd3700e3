/*
 * Data for the NPS survey cards: a mutable card state, plus the enums for screen type and step
 * that the cards and tracking read.
 */
package app.nps

/**
 * One card of the NPS survey: a delivered parcel order ([orderId], [itemName]) the user is asked to
 * score from 0 to 10. [rating] and [comment] hold the answer, [step] how far the card got,
 * [answered] whether it was scored; [isFirstItem] marks the first card of the list; [imageUrl],
 * [fullScreen] and [backendExperienceType] say how and where the card is shown.
 */
class NpsItem(
    val orderId: String,
    val itemName: String,
    var comment: String? = "",
    var answered: Boolean = false,
    var isFirstItem: Boolean = false,
    var rating: Int? = null,
    var step: NpsStep = NpsStep.SCORE,
    val imageUrl: String? = null,
    val fullScreen: Boolean = false,
    val backendExperienceType: BackendExperienceType? = null,
) {
    /** The parcel tab's form (ManufacturerUiLambda): [defaultsMask] marks the arguments after [answered], all at their defaults. */
    constructor(orderId: String, itemName: String, comment: String?, answered: Boolean, defaultsMask: Int) :
        this(orderId, itemName, comment, answered)

    /** [rating], as the parcel order screen reads it. */
    val score: Int? get() = rating
}

/** The screen an NPS card is shown on, as the backend's rating experience names it. */
enum class BackendExperienceType {
    /**
     * This is the only value, so any non-null backendExperienceType is this one.
     */
    ViewStateRating,
}

/** How far an NPS card got; [label] names the step in tracking. */
enum class NpsStep(val label: String) {
    /**
     * SCORE is the step every new NpsItem starts at, unless one is passed in.
     */
    SCORE("Score"),
    /**
     * The trailing semicolon below ends the entries so that the member declared after them can
     * follow.
     */
    SCORED("Scored"),
    ;

    /** [label], as the parcel order screen reads it. */
    val trackingName: String get() = label
}
