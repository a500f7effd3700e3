/*
 * Wraps one inflated text-row layout in a ConstraintLayout and exposes the activity and a binding
 * whose text view is the inflated root itself. The adapter uses these to set the row's text, style
 * and click handling.
 */
package app.contactus

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import app.binding.TwoTextBinding

class TextItemView(
        val activity: ContactUsActivity, context: Context): ConstraintLayout(context) {

    val binding : TwoTextBinding

    init {
        val rootView =
                activity.layoutInflater.inflate(R.layout.contact_us_text_item, this, false)
        addView(rootView)
        if (rootView == null)
            throw NullPointerException("rootView")
        binding = TwoTextBinding(rootView as TextView, rootView, 0)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
