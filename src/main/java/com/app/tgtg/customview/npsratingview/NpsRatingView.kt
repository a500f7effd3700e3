/*
 * Builds a compound view from the nps_rating_root layout, with a TabLayout and a ViewPager2 that
 * pages through NPS rating items. setRatings must run before any callback arrives, because it
 * fills the lateinit item list and the parent callback. The view receives selections and taps from
 * the pager adapter as its NpsSurveyCallback and forwards them to the parent. With a single item,
 * a tap first shrinks and fades the view, then reports that item as selected.
 */
package com.app.tgtg.customview.npsratingview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayout
import app.nps.NpsItem
import sc.NpsPagerAdapter
import app.nps.NpsSurveyCallback
import app.binding.MultiLayoutBinding2 as MultiLayoutBinding
import app.ui.AnimationCallbacks
import androidx.viewbinding.ViewBindings as ViewUtils
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import zm.CollectionUtils
import utils.DimensionUtils

class NpsRatingView @JvmOverloads constructor(context: Context,attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet), NpsSurveyCallback {

    /**
     * Set once the collapse animation starts and never cleared, so every later tap on this view is
     * ignored.
     */
    private var isHiding: Boolean = false
    private val binding: MultiLayoutBinding
    private lateinit var ratingList: ArrayList<NpsItem>
    private lateinit var parentRatingCallback: NpsSurveyCallback

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.nps_rating_root, this, false)
        // The pager lookup is skipped when the tab layout is missing, so the error names the first
        // missing id.
        val tabLayout = ViewUtils.findChildViewById(view, R.id.aboutTabLayout) as TabLayout?
        val viewPager = if (tabLayout != null) {
            ViewUtils.findChildViewById(view, R.id.npsViewPager2) as ViewPager2?
        } else {
            null
        }
        if (tabLayout == null || viewPager == null) {
            val missingId = if (tabLayout == null) R.id.aboutTabLayout else R.id.npsViewPager2
            // Fails construction outright, so a layout without both ids cannot produce a
            // half-built view.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = MultiLayoutBinding(view as LinearLayout, tabLayout, viewPager, 5)
        addView(binding.root)
        viewPager.registerOnPageChangeCallback(PageChangeCallbacks(5, this))
    }

    fun setRatings(
        ratingItems: List<NpsItem>,
        defaultIndex: Int,
        parentRatingCallback: NpsSurveyCallback
    ) {
        // A separate copy is kept for onRatingTapped, which needs the item count and the first
        // item.
        ratingList = CollectionUtils.toArrayList(ratingItems)
        this.parentRatingCallback = parentRatingCallback
        val adapter = NpsPagerAdapter(this,CollectionUtils.toArrayList(ratingItems))
        (binding.secondView as ViewPager2).adapter = adapter
        // An out-of-range index is ignored and the pager keeps its current page, e.g. defaultIndex
        // 3 with two items.
        if (defaultIndex in ratingItems.indices){
            (binding.secondView as ViewPager2).currentItem = defaultIndex
        }
        // Tabs appear only for two or more items. A single item hides the tabs and adds 16dp of
        // bottom padding to the pager in their place.
        if (ratingItems.size > 1) {
            // Connect the TabLayout with the ViewPager2
            TabMediator(binding.firstView as TabLayout, binding.secondView as ViewPager2) { _, _ -> }.attach()
        } else {
            (binding.firstView as TabLayout).visibility = GONE
            (binding.secondView as ViewPager2).setPadding(
                0,
                0,
                0,
                DimensionUtils.dpToPx(16)
            )
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if setRatings has not run yet.
     */
    override fun onRatingSelected(npsScoreValue: NpsItem, index: Int) {
        parentRatingCallback.onRatingSelected(npsScoreValue,index)
    }

    override fun onRatingTapped(index: Int) {
        if (!isHiding) {
            if (ratingList.size>1){
                parentRatingCallback.onRatingTapped(index)
            }else{
                // Set before the animation starts, so taps during the 100 ms collapse do not start
                // it again.
                isHiding = true
                val animator = binding.root
                // Scales x and y and fades alpha to zero. When the animation ends, the only item
                // is reported as selected with the tapped index.
                animator.animate().scaleX(0f).scaleY(0f).alpha(0f)
                    .setDuration(100)
                    .setInterpolator(
                        AccelerateDecelerateInterpolator()).setListener(AnimationCallbacks(onEnd = {
                            parentRatingCallback.onRatingSelected(ratingList[0],index)
                        })).start()
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
