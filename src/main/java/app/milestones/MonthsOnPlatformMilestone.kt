package app.milestones

import com.app.tgtg.R

/** Steps of how long a store has been on the app, in months (its MONTHS_ON_PLATFORM milestone). */
enum class MonthsOnPlatformMilestone(override val threshold: Int) : Milestone {
    ONE_YEAR(12),
    TWO_YEARS(24),
    THREE_YEARS(36),
    FIVE_YEARS(60);

    override val textRes: Int
        get() = R.string.store_view_milestone_months_on_platform

    companion object {
        /** The highest step [count] months reach, or null below the first. */
        fun getHighestPassedMilestone(count: Int): MonthsOnPlatformMilestone? = entries.lastOrNull { count >= it.threshold }
    }
}
