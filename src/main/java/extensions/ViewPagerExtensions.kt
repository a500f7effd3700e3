/*
 * Each helper steps the pager by one page; the currentItem setter scrolls there with animation.
 */
package extensions

import androidx.viewpager2.widget.ViewPager2

/** Scrolls the pager on to the next page; on the last page it stays. */
fun ViewPager2.nextPage() {
    currentItem += 1
}

/** Scrolls the pager back to the previous page; on the first page it stays. */
fun ViewPager2.previousPage() {
    currentItem -= 1
}
