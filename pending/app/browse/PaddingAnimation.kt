package app.browse

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import animation.PaddingUpdateListener
import app.ui.BottomInsets

/** Animates the fragment's bottom padding to the bottom navigation height plus the bottom inset */
internal fun PaddingAnimation(
  scrollState: BottomInsets,
  fragment: BrowseFragment,
) {
  val mainActivity = fragment.mainActivity
  // Starts from the current padding so repeated insets animate smoothly instead of jumping.
  val startPadding = (fragment.binding!!.rootGroup as RelativeLayout).paddingBottom
  // For example, a 56 px navigation bar plus a 24 px inset gives 80 px.
  val finalPadding =
      mainActivity.getBottomNavigationHeight(false) + scrollState.bottomInset
  ValueAnimator.ofInt(startPadding, finalPadding).apply {
    duration = 420
    addUpdateListener(PaddingUpdateListener(4, fragment))
  }
      .start()
}
