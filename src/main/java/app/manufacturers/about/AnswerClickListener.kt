package app.manufacturers.about

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import compat.ColorUtils as ContextColors

class AnswerClickListener(
        val cardView: CardView,
        val owner: AboutQuizFragment,
        val titleView: TextView,
        val index: Int) : View.OnClickListener {
    /**
     * A second tap on an activated card undoes the first one, so each card works as an on/off
     * toggle.
     */
    override fun onClick(v: View) {
        cardView.isClickable = true
        //check if the button has been pressed already
        if (!cardView.isActivated) {
            cardView.setCardBackgroundColor(ContextColors.getColor(owner.requireContext(), R.color.primary_30))
            titleView.setTextColor(ContextColors.getColor(owner.requireContext(), R.color.neutral_10))
            cardView.isActivated = true
            //set the answer for this question
            val activity = owner.answerCallback as ManufacturerAboutActivity
            activity.answers[index] = true
        } else {
            cardView.setCardBackgroundColor(ContextColors.getColor(owner.requireContext(), R.color.neutral_10))
            titleView.setTextColor(ContextColors.getColor(owner.requireContext(), R.color.primary_30))
            cardView.isActivated = false
            //set the answer for this question
            val activity = owner.answerCallback as ManufacturerAboutActivity
            activity.answers[index] = false
        }
    }
}

/** The quiz's answers ([ManufacturerAboutActivity.flags]), as the answer cards name them. */
private val ManufacturerAboutActivity.answers get() = flags
