/*
 * Handles clicks on the about screen's navigation controls by action code: 0 moves the activity's
 * view pager back one page, 1 moves it forward, and any other code, 2 included, finishes the
 * activity.
 */
package app.manufacturers.about

import android.view.View
import utils.DimensionUtils
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity

class AboutNavClickListener(val activity: ManufacturerAboutActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.run {
                DimensionUtils.decrementCurrentItem(binding!!.aboutViewPager)
            }
            1 -> activity.run {
                DimensionUtils.incrementCurrentItem(binding!!.aboutViewPager)
            }
            2 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }

        }
    }
}
