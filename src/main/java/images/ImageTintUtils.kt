package images

/** The filter rows' icon tint (AndroidX's ImageViewCompat): one thing under the name its callers import. */
typealias ImageTintUtils = androidx.core.widget.ImageViewCompat
