/*
 * Reacts to the money-saved screen's data streams, with type choosing the role: 0 handles a
 * MoneySavedResponse, 1 a loading flag, and any other value an ApiError. On success it shows the
 * list, headline and share button, hides the error view, saves the total into the stored user
 * impact and fills the adapter. On error it does the reverse and hands the error to
 * GenericErrorView. Each instance is tied to one activity and expects data of the matching type.
 */
package app.dordalin

import android.view.View
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import states.ApiError
import pricing.PriceFormatter
import app.binding.BottomTotalBinding
import app.order4.AppSettings2 as AppSettings

class MoneySavedObserver(
   private val activity: MoneySavedActivity,
   private val type: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                val moneySaved = data as MoneySavedResponse
                activity.loadingDialog().hide()
                val binding = activity.binding
                val rv = binding.recyclerView
                rv.setVisibility(View.VISIBLE)
                val errorView = binding.errorView
                errorView.setVisibility(View.GONE)
                val moneySavedTextView = binding.moneySavedTextView
                moneySavedTextView.setVisibility(View.VISIBLE)
                val shareImpactBtn = binding.shareImpactButton
                shareImpactBtn.setVisibility(View.VISIBLE)
                // A null total throws here, before the stored impact or the total text is changed.
                val moneySavedTotal = moneySaved.moneySavedTotal!!
                // Reads the stored impact, edits it and writes it back, so its other fields keep
                // their values.
                val impact = AppSettings.userImpact()
                impact.moneySaved = moneySavedTotal
                AppSettings.saveUserImpact(impact)
                val formattedMoneySavedTotal = PriceFormatter.formatPrice(moneySavedTotal, 1)
                val bottomTotalBinding = activity.binding.contentObject as BottomTotalBinding
                bottomTotalBinding.totalNumberText.setText(formattedMoneySavedTotal)
                // An empty list leaves the adapter's previous items in place. A non-empty list
                // replaces them, redraws every row and selects the first month.
                if (moneySaved.moneySavedList.isNotEmpty()) {
                    val moneySavedList = moneySaved.moneySavedList
                    val activityRecycler = activity.adapter
                    activityRecycler.items = moneySavedList
                    activityRecycler.notifyDataSetChanged()
                    activity.setSelectedPosition(0)
                }
            }
            1 -> {
                val shouldShow = data as Boolean?
                if (shouldShow != null) {
                    if (shouldShow) {
                        activity.loadingDialog().show(activity.binding.constraintLayout)
                    } else {
                        activity.loadingDialog().hide()
                    }
                }
            }
            else -> {
                val error = data as ApiError
                activity.loadingDialog().hide()
                val binding2 = activity.binding
                binding2.recyclerView.setVisibility(View.GONE)
                val errorView2 = binding2.errorView as GenericErrorView
                errorView2.setVisibility(View.VISIBLE)
                binding2.moneySavedTextView.setVisibility(View.GONE)
                binding2.shareImpactButton.setVisibility(View.GONE)
                errorView2.showError(error)
            }
        }
    }
}
