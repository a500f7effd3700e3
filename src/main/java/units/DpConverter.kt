package units

import android.content.res.Resources
import android.util.TypedValue

/** Converts display sizes given in dp. */
object DpConverter {

    /** [dp] in pixels of the display. */
    fun toDp(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
}
