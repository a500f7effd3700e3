package app.ui3

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.milestones.Milestone

/** A store milestone's badge on the store page: its text, with the threshold passed. */
@SuppressLint("ViewConstructor")
class MilestoneView(context: Context, milestone: Milestone) : AppCompatTextView(context) {

    init {
        text = context.getString(milestone.textRes, milestone.threshold)
    }
}
