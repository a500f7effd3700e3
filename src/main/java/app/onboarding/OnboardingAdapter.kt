/*
 * Supplies the onboarding pager with one page per OnboardingItemData. onCreateViewHolder inflates
 * the page layout and binds its four required child views into an ItemBinding, failing fast if any
 * is absent. onBindViewHolder then fills the holder's animation, title and body from the item at
 * its position. The list is fixed at construction and never changes here.
 */
package app.onboarding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import android.view.LayoutInflater
import android.view.ViewGroup
import util.ViewUtils

class OnboardingAdapter(
    private val onboardingList: List<OnboardingItemData>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = onboardingList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.onboarding_view,
            parent,
            false,
        )

        // Binds every required child view, reporting the first missing one
        var id = R.id.lottieAnimationView
        val lottieAnimationView = ViewUtils.findChildViewById<LottieAnimationView>(view, id)
        if (lottieAnimationView != null) {
            id = R.id.middle
            val middle = ViewUtils.findChildViewById<Guideline>(view, id)
            if (middle != null) {
                id = R.id.tvBody
                val tvBody = ViewUtils.findChildViewById<AppCompatTextView>(view, id)
                if (tvBody != null) {
                    id = R.id.tvTitle
                    val tvTitle = ViewUtils.findChildViewById<AppCompatTextView>(view, id)
                    if (tvTitle != null) {
                        val itemBinding = ItemBinding(
                            view as ConstraintLayout,
                            lottieAnimationView,
                            middle,
                            tvBody,
                            tvTitle,
                            4,
                        )
                        return OnboardingViewHolder(itemBinding)
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that lookup's ID, so the
        // message names the first missing view, e.g. R.id.tvBody if the animation and guideline
        // were found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OnboardingViewHolder
        // position comes from RecyclerView and stays below getItemCount, so indexing the list
        // directly stays in range.
        val item = onboardingList[position]
        // topView and secondaryView are cast back to concrete view types; a different stored type
        // would throw ClassCastException here.
        with(holder.binding) {
            (topView as LottieAnimationView).setAnimation(item.animationFile)
            labelView.text = item.title
            (secondaryView as AppCompatTextView).text = item.body
        }
    }
}
