package app.browse

import util.collectInsets

/** Collects the main activity's insets and animates BrowseFragment's bottom padding for each */
internal suspend fun FlowCollector(fragment: BrowseFragment) {
  // Each inset value starts a new padding animation.
  fragment.mainActivity
      .messageFlow
      .collectInsets() { insets -> PaddingAnimation(insets, fragment) }
}
