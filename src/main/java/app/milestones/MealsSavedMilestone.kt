/*
 * Store badge levels by meals saved. All entries share the same title, icon and label and differ
 * only in their threshold value.
 */
package app.milestones

import android.content.Context
import app.badges.StoreBadge
import com.app.tgtg.R

/** Steps of the number of meals a store has saved (its MEALS_SAVED milestone), shown as its store badge. */
enum class MealsSavedMilestone(override val value: Int) : StoreBadge {
    HUNDRED(100),
    FIVE_HUNDRED(500),
    THOUSAND(1000),
    FIVE_THOUSAND(5000),
    TEN_THOUSAND(10000);

    override val title: Int
        get() = R.string.store_view_milestone_meals_saved

    override fun getIcon() = R.drawable.store_badge_meals_saved

    override fun getLabel(context: Context): String = context.getString(R.string.store_view_milestone_meals_saved_label)

    /**
     * Entries must stay in ascending order, because lastOrNull picks the last threshold passed.
     * For example, 750 meals gives FIVE_HUNDRED, 10000 gives TEN_THOUSAND, and 99 or a negative
     * count gives null.
     */
    companion object {
        /** The highest step [count] meals reach, or null below the first. */
        fun getHighestPassedMilestone(count: Int): MealsSavedMilestone? = entries.lastOrNull { count >= it.value }
    }
}
