package app.nps

/** Told by the NPS survey cards: a card scored ([onRatingSelected]) or its close tapped ([onRatingTapped]). */
interface NpsSurveyCallback {
    fun onRatingSelected(npsScoreValue: NpsItem, index: Int)

    fun onRatingTapped(index: Int)
}
