package app.nps

/**
 * Told by the NPS survey cards: a card scored ([onRatingSelected]) or its close tapped ([onRatingTapped]). The
 * parcel tab's survey listener names these [setItemAt] and [dismissNps]: an implementation overrides one name of
 * each pair, and the other hands on to it.
 */
interface NpsSurveyCallback {
    fun onRatingSelected(npsScoreValue: NpsItem, index: Int): Unit = setItemAt(npsScoreValue, index)

    fun onRatingTapped(index: Int): Unit = dismissNps(index)

    fun setItemAt(item: NpsItem, index: Int): Unit = onRatingSelected(item, index)

    fun dismissNps(index: Int): Unit = onRatingTapped(index)
}
