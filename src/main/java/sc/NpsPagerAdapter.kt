/*
 * Builds one page per NpsItem. onCreateViewHolder adds eleven equal-width score labels to each new
 * holder. onBindViewHolder marks the label matching the item's rating and wires the clicks. A
 * score click writes the rating and the SCORED step into the NpsItem, which lives in the list the
 * caller passed in. It then rebinds that page with notifyItemChanged before handing the item and
 * its position to the callback.
 */
package sc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nps.NpsItem
import app.nps.NpsStep
import app.nps.NpsSurveyCallback
import com.app.tgtg.R

/**
 * The pages of the NPS rating view: one page per card, asking how likely the user is to recommend
 * the parcel's item, with the scores 0 to 10 to choose from and a close button. A chosen score is
 * written into the card and reported with [NpsSurveyCallback.onRatingSelected]; the close button
 * reports [NpsSurveyCallback.onRatingTapped].
 */
class NpsPagerAdapter(
    private val callback: NpsSurveyCallback,
    private val items: ArrayList<NpsItem>,
) : RecyclerView.Adapter<NpsPagerAdapter.PageHolder>() {

    /**
     * Looks up the three views once per inflated page; the layout must contain npsQuestion,
     * npsScores and npsClose.
     */
    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = view.findViewById(R.id.npsQuestion)
        val scores: LinearLayout = view.findViewById(R.id.npsScores)
        val close: ImageView = view.findViewById(R.id.npsClose)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val holder = PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.nps_rating_page, parent, false))
        // Labels are added at creation, not at bind, so a recycled holder keeps exactly MAX_SCORE
        // + 1 children whose index equals their score. The bind step relies on this with
        // getChildAt(score).
        for (score in 0..MAX_SCORE) {
            holder.scores.addView(
                TextView(parent.context).apply {
                    text = score.toString()
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
            )
        }
        return holder
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items[position]
        holder.question.text = holder.itemView.context.getString(R.string.nps_question, item.itemName)
        for (score in 0..MAX_SCORE) {
            val scoreView = holder.scores.getChildAt(score)
            // Exactly one label is selected when the rating is 0 to 10, and none otherwise.
            scoreView.isSelected = item.rating == score
            scoreView.setOnClickListener {
                // The position is read at click time rather than captured at bind, so a moved page
                // reports its current index. A holder no longer bound gives NO_POSITION, and the
                // click is dropped.
                val index = holder.bindingAdapterPosition
                if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                item.rating = score
                item.step = NpsStep.SCORED
                // The rebind redraws the selection from item.rating; for example, tapping 7 after
                // 3 selects label 7 and clears label 3.
                notifyItemChanged(index)
                callback.onRatingSelected(item, index)
            }
        }
        holder.close.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) callback.onRatingTapped(index)
        }
    }

    private companion object {
        const val MAX_SCORE = 10
    }
}
