/*
 * Draws one option of a feedback rating picker, where the inflated layout's icon and button
 * background show whether a given rating matches the rating this button stands for. The init block
 * inflates and binds the layout. On first layout the button draws itself as selected for its own
 * rating, and callers redraw it by passing the currently chosen rating to setupViews.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import app.binding.UserFeedbackButtonBinding

/**
 * Feedback button is used to collect user feedback
 */
class UserFeedbackButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    var binding: UserFeedbackButtonBinding

    var feedbackContext = FeedbackContext.DEFAULT

    /**
     * The rating this button represents; set it before the first layout, because the deferred
     * setup reads it then.
     */
    var feedbackRating = FeedbackRating.NONE

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.user_feedback_button, this, false)
        addView(v)
        binding = UserFeedbackButtonBinding.bind(v)
        // Runs at first layout rather than now, so a feedbackRating assigned after construction is
        // used; since the argument equals feedbackRating, the first draw is always the selected
        // look.
        doOnLayout { setupViews(feedbackRating) }
    }

    fun setupViews(newRateType: FeedbackRating) {
        setIcon(newRateType)
        setButton(newRateType)
    }

    private fun setButton(newRateType: FeedbackRating) {
        binding.button.background = if (newRateType == feedbackRating) {
            ResourcesCompat.getDrawable(resources, R.drawable.feedback_button_green, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.feedback_button_white, null)
        }
    }

    /**
     * The face comes from this button's own rating and the variant from the match, so a HAPPY
     * button given SAD shows the happy default icon over a white background; NONE and any other
     * rating fall back to the neutral default icon.
     */
    private fun setIcon(newRateType: FeedbackRating) {

        binding.icon.setImageResource(
            when (feedbackRating) {
                FeedbackRating.SAD -> {
                    if (newRateType == feedbackRating) {
                        R.drawable.ic_user_feedback_sad_selected
                    } else {
                        R.drawable.ic_user_feedback_sad_default
                    }
                }
                FeedbackRating.NEUTRAL -> {
                    if (newRateType == feedbackRating) {
                        R.drawable.ic_user_feedback_neutral_selected
                    } else {
                        R.drawable.ic_user_feedback_neutral_default
                    }
                }

                FeedbackRating.HAPPY -> {
                    if (newRateType == feedbackRating) {
                        R.drawable.ic_user_feedback_happy_selected
                    } else {
                        R.drawable.ic_user_feedback_happy_default
                    }
                }

                else -> R.drawable.ic_user_feedback_neutral_default
            }
        )
    }
}
