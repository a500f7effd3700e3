package app.milestones

import com.app.tgtg.R

/** Steps of the number of meals a store has saved (its MEALS_SAVED milestone). */
enum class MealsSavedMilestone(override val threshold: Int) : Milestone {
    HUNDRED(100),
    FIVE_HUNDRED(500),
    THOUSAND(1000),
    FIVE_THOUSAND(5000),
    TEN_THOUSAND(10000);

    override val textRes: Int
        get() = R.string.store_view_milestone_meals_saved

    companion object {
        /** The highest step [count] meals reach, or null below the first. */
        fun getHighestPassedMilestone(count: Int): MealsSavedMilestone? = entries.lastOrNull { count >= it.threshold }
    }
}
