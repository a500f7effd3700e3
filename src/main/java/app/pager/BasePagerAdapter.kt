/*
 * Serves pages that are the container's own children and snapshots the child list on the first
 * request, so page positions stay fixed after views are removed.
 */
package app.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.app.tgtg.R

/**
 * A pager adapter whose pages are the pager's own children, laid out in its layout: page n is child n as the layout
 * has them. The pager keeps that list (under R.id.pagerPages), so a page a previous adapter took away is put back.
 * Subclasses give the page count and take a page away in [destroyItem].
 */
abstract class BasePagerAdapter : PagerAdapter() {

    abstract fun destroyItem(collection: ViewGroup, view: ViewGroup)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        @Suppress("UNCHECKED_CAST")
        val pages = container.getTag(R.id.pagerPages) as List<View>?
            ?: List(container.childCount) { container.getChildAt(it) }.also { container.setTag(R.id.pagerPages, it) }
        val page = pages[position]
        // A page that destroyItem removed is added back at the end of the container; a page that
        // is still attached is left in place.
        if (page.parent == null) container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = destroyItem(container, obj as ViewGroup)

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
