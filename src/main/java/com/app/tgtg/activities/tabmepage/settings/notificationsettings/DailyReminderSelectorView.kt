/*
 * A text view for one week day. init reads the day from the layout attribute, centres the text and
 * labels it, and setup applies the first state and installs the tap handler. reminderEnabled holds
 * the state, and setDaySelected keeps it and the view's selected flag in step, so the look and
 * isDaySelected agree.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.SwitchClickListener
import com.app.tgtg.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * One week day of the daily reminder (app:day of the layout), shown by its short name; a tap
 * chooses it or takes it back and tells the callback given to [setup] (app.listeners.SwitchClickListener kind 9).
 */
class DailyReminderSelectorView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Set only in init and never changed afterwards.
     */
    private val day: DayOfWeek

    /** Whether the reminder is sent on this day. */
    var reminderEnabled = false

    /**
     * Read-only view of reminderEnabled.
     */
    val isDaySelected: Boolean
        get() = reminderEnabled

    /** The day's short name in the user's language, as the days label lists it. */
    val dayName: String
        get() = day.getDisplayName(TextStyle.SHORT, Locale.getDefault())

    /** The day's name in the tracked events. */
    val trackingName: String
        get() = day.name

    init {
        val values = context.obtainStyledAttributes(attrs, R.styleable.DailyReminderSelectorView)
        // A missing app:day gives 1, which DayOfWeek.of maps to MONDAY, and 7 gives SUNDAY. A
        // value outside 1 to 7 throws DateTimeException while the view is inflated.
        day = DayOfWeek.of(values.getInt(R.styleable.DailyReminderSelectorView_day, 1))
        // The TypedArray must not be read after recycle, so day is taken from it first.
        values.recycle()
        gravity = Gravity.CENTER
        // The label comes from the default locale at inflation and is not updated if the locale
        // changes later.
        text = dayName
    }

    /** Shows the day as [selected] (none: not chosen) and runs [onToggle] with each tap's new state. */
    fun setup(selected: Boolean?, onToggle: (Boolean) -> Unit) {
        // A null state shows the day as not chosen.
        setDaySelected(selected ?: false)
        setOnClickListener(SwitchClickListener(this, 9, onToggle))
    }

    fun setDaySelected(selected: Boolean) {
        // The field and the view flag must change together, or isDaySelected and the look drift
        // apart.
        reminderEnabled = selected
        updateSelection(selected)
    }

    /** Marks the day chosen or not (its selected state picks the look). */
    fun updateSelection(selected: Boolean) {
        // Setting isSelected refreshes the drawable state, so a state-list background or text
        // colour shows the choice.
        isSelected = selected
    }
}
