package app.nps

/**
 * One card of the NPS survey: a delivered parcel order ([orderId], [itemName]) the user is asked to
 * score from 0 to 10. [rating] and [comment] hold the answer, [step] how far the card got,
 * [answered] whether it was scored; [isFirstItem] marks the first card of the list.
 */
class NpsItem(
    val orderId: String,
    val itemName: String,
    var comment: String? = "",
    var answered: Boolean = false,
    var isFirstItem: Boolean = false,
    var rating: Int? = null,
    var step: NpsStep = NpsStep.SCORE,
)

/** How far an NPS card got; [label] names the step in tracking. */
enum class NpsStep(val label: String) {
    SCORE("Score"),
    SCORED("Scored"),
}
