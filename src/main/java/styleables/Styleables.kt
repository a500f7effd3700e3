package styleables

import com.app.tgtg.R

/** The styleable attribute sets of the app's own views. */
object Styleables {
    /** FilterSelectorButtonView's attributes: its icon (index 0) and its title (index 1). */
    val filterSelectorButtonView: IntArray = R.styleable.FilterSelectorButtonView
}
