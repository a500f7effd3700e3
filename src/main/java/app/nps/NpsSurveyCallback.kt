package app.nps

/**
 * Told by the NPS survey cards: a card scored ([onRatingSelected]) or its close tapped ([onRatingTapped]). The parcel
 * order's rating row names the two [onItemRated] and [onItemDismissed]; an implementer overrides one of the pairs.
 */
interface NpsSurveyCallback {
    fun onRatingSelected(npsScoreValue: NpsItem, index: Int): Unit = onItemRated(npsScoreValue, index)

    fun onRatingTapped(index: Int): Unit = onItemDismissed(index)

    fun onItemRated(item: NpsItem, position: Int): Unit = onRatingSelected(item, position)

    fun onItemDismissed(position: Int): Unit = onRatingTapped(position)
}
