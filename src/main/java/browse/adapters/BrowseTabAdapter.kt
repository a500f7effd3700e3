/*
 * Supplies a two-page ViewPager2 with a list page at position 0 and a map page at position 1,
 * using the parent fragment's child fragment manager and lifecycle, and builds and restyles the
 * custom tab views for those pages. createFragment records each page it makes in a map keyed by
 * position, and getFragment reads from that map. createTabView gives a tab its starting look, and
 * onTabSelected and onTabUnselected later change that tab's title colour and background as the
 * selection moves. All three take the title from getTabTitle.
 */
package browse.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.browse.map.BrowseMapFragment
import app.injection.InjectableFragment
import app.widgets.BrowseListFragment
import androidx.core.content.ContextCompat as ColorUtils
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class BrowseTabAdapter(
    parentFragment: Fragment,
    activity: MainActivity
) : FragmentStateAdapter(parentFragment.childFragmentManager, parentFragment.lifecycle) {

    /**
     * Kept as a plain Activity and used only as the context for strings, inflation, colours and
     * drawables.
     */
    val activity: Activity = activity
    /**
     * Fixed page count reported by getItemCount, so ViewPager2 only asks for positions 0 and 1.
     */
    val tabCount = 2
    /**
     * Holds the last fragment created for each position. A second createFragment call for the same
     * position replaces the entry, and nothing here ever removes one.
     */
    val fragments = HashMap<Int, Fragment>()

    override fun getItemCount(): Int {
        return tabCount
    }

    override fun createFragment(position: Int): Fragment {
        // Position 1 gives the map page. Position 0 and any other value give the list page.
        val fragment: InjectableFragment = when (position) {
            0 -> {
                BrowseListFragment()
            }

            1 -> {
                BrowseMapFragment()
            }

            else -> {
                BrowseListFragment()
            }
        }
        // Recorded before returning, so getFragment can find the page once ViewPager2 has created
        // it.
        fragments.put(position, fragment)
        return fragment
    }

    /**
     * Every position except 0 gets the map title, so both 1 and any out-of-range value read as the
     * map tab.
     */
    fun getTabTitle(position: Int): CharSequence {
        return when (position) {
            0 -> activity.getString(R.string.browse_tab_list)
            else -> activity.getString(R.string.browse_tab_map)
        }
    }

    /**
     * Returns null for a position whose fragment has not yet been created through createFragment.
     */
    fun getFragment(position: Int): Fragment? {
        return fragments.get(position)
    }

    /**
     * Position 0 uses the left-tab layout and starts in the selected look (neutral_10 text with
     * the selected background). Every other position uses the right-tab layout and starts
     * unselected, looking exactly as onTabUnselected leaves it. Both layouts must contain
     * tabTitle, because the selection callbacks look it up by that id.
     */
    fun createTabView(position: Int): View {
        if (position == 0) {
            // Inflated without a parent, so the caller is responsible for attaching the returned
            // view.
            val view =
                LayoutInflater.from(activity)
                    .inflate(R.layout.browse_viewpager_left_tab, null)

            val tabTitle = view.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(
                ColorUtils.getColor(
                    activity,
                    R.color.neutral_10
                )
            )

            tabTitle.text = getTabTitle(position)
            tabTitle.background =
                activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)

            return view
        } else {
            val view =
                LayoutInflater.from(activity)
                    .inflate(R.layout.browse_viewpager_right_tab, null)

            val tabTitle = view.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(
                ColorUtils.getColor(
                    activity,
                    R.color.primary_30
                )
            )

            tabTitle.text = getTabTitle(position)
            tabTitle.background = null

            return view
        }
    }

    /**
     * Expects a view made by createTabView, since it looks up tabTitle. The position chooses the
     * left or right selected drawable, and both sides get neutral_10 text.
     */
    fun onTabSelected(view: View, position: Int) {

        if (position == 0) {
            val tabTitle = view.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(
                ColorUtils.getColor(
                    activity,
                    R.color.neutral_10
                )
            )

            tabTitle.text = getTabTitle(position)
            tabTitle.background =
                activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)
        } else {
            val tabTitle = view.findViewById<TextView>(R.id.tabTitle)
            tabTitle.setTextColor(
                ColorUtils.getColor(
                    activity,
                    R.color.neutral_10
                )
            )

            tabTitle.text = getTabTitle(position)
            tabTitle.background =
                activity.getDrawable(R.drawable.browse_viewpager_right_tab_selected)
        }
    }


    /**
     * Both branches apply the same look: primary_30 text and no background, which matches a right
     * tab fresh from createTabView.
     */
    fun onTabUnselected(view: View, position: Int) {
        if (position == 0) {
            val tabUnSelected =
                view.findViewById<TextView>(R.id.tabTitle)
            tabUnSelected.setTextColor(
                ColorUtils.getColor(
                    activity,
                    R.color.primary_30
                )
            )
            tabUnSelected.text = getTabTitle(position)
            tabUnSelected.background = null
        } else {
            val tabUnSelected =
                view.findViewById<TextView>(R.id.tabTitle)

            tabUnSelected.setTextColor(
                ColorUtils.getColor(
                    activity,
                    R.color.primary_30
                )
            )

            tabUnSelected.text = getTabTitle(position)
            tabUnSelected.background = null
        }
    }
}
