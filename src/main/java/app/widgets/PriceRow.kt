/*
 * Lays out a label and a price side by side in one horizontal row; the label's zero width with
 * weight 1 makes it take all the width the price leaves, so the price sits against the right edge.
 */
package app.widgets

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** One row of an order's cost summary: a [label] on the left and its formatted [price] on the right. */
class PriceRow(context: Context, label: String, price: String) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        addView(TextView(context).apply { text = label }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply {
            text = price
            gravity = Gravity.END
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
