/*
 * Store badge levels by months on the app. All entries share the same title, icon and label and
 * differ only in their threshold value.
 */
package app.milestones

import android.content.Context
import app.badges.StoreBadge
import com.app.tgtg.R

/** Steps of how long a store has been on the app, in months (its MONTHS_ON_PLATFORM milestone), shown as its store badge. */
enum class MonthsOnPlatformMilestone(override val value: Int) : StoreBadge {
    ONE_YEAR(12),
    TWO_YEARS(24),
    THREE_YEARS(36),
    FIVE_YEARS(60);

    override val title: Int
        get() = R.string.store_view_milestone_months_on_platform

    override fun getIcon() = R.drawable.store_badge_months_on_app

    override fun getLabel(context: Context): String = context.getString(R.string.store_view_milestone_months_on_platform_label)

    /**
     * This relies on ascending declaration order. 30 months passes 12 and 24 but not 36, so the
     * result is TWO_YEARS. 48 months gives THREE_YEARS, because nothing lies between 36 and 60. 11
     * months gives null.
     */
    companion object {
        /** The highest step [count] months reach, or null below the first. */
        fun getHighestPassedMilestone(count: Int): MonthsOnPlatformMilestone? = entries.lastOrNull { count >= it.value }
    }
}
