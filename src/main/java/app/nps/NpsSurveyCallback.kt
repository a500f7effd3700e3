/*
 * Bridges three naming schemes for the same two survey events. Each default method calls the next
 * one in a ring.
 */
package app.nps

/**
 * Told by the NPS survey cards: a card scored ([onRatingSelected]) or its close tapped ([onRatingTapped]). The
 * parcel tab's survey listener names these [setItemAt] and [dismissNps], the parcel order's rating row
 * [onItemRated] and [onItemDismissed]: an implementation overrides one name of each three, and the others hand on
 * round to it.
 */
interface NpsSurveyCallback {
    /**
     * Rating ring: onRatingSelected calls setItemAt, which calls onItemRated, which calls
     * onRatingSelected again. Overriding any one of them ends the chain at that method.
     */
    fun onRatingSelected(npsScoreValue: NpsItem, index: Int): Unit = setItemAt(npsScoreValue, index)

    fun onRatingTapped(index: Int): Unit = dismissNps(index)

    fun setItemAt(item: NpsItem, index: Int): Unit = onItemRated(item, index)

    fun dismissNps(index: Int): Unit = onItemDismissed(index)

    fun onItemRated(item: NpsItem, position: Int): Unit = onRatingSelected(item, position)

    fun onItemDismissed(position: Int): Unit = onRatingTapped(position)
}
