/*
 * Turns the date picked in a DatePickerDialog into two strings, one for display and one for
 * sending, and stores each in its own holder.
 */
package app.compose

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import n0.f1_2

class DatePickerListener(
    private val dateFormat: SimpleDateFormat,
    private val dateFormatToSend: SimpleDateFormat,
    private val selectedDateText: f1_2<String>,
    private val selectedDateToSend: f1_2<String>
) :
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val c = Calendar.getInstance()
        // Sets the year, zero-based month and day as the picker reports them. The time of day
        // stays at the current time.
        c[year, month] = day

        val date = c.time

        // Both strings come from the same Date, so they always describe the same moment.
        selectedDateText.setValue(dateFormat.format(date))
        selectedDateToSend.setValue(dateFormatToSend.format(date))
    }
}
