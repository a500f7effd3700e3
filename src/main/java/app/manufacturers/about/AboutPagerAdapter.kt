/*
 * ViewPager2 adapter backed by a list that addFragment fills in order; the item count is the list
 * size, and each position returns the stored fragment instance rather than a new one.
 */
package app.manufacturers.about

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AboutPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    val fragments = ArrayList<Fragment>()

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    /** Adds [fragment] as the next page. */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }
}
