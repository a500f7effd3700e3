package app.ui

import android.view.View
import app.extensions.setVisible
import qe.setSafeOnClickListener

/** The app's price and distance formatting (pricing.PriceFormatter), as the discover card imports it. */
typealias PriceFormatter = pricing.PriceFormatter

/** [action] runs on a tap of this view (taps in quick succession count once). */
fun View.setClickCallback(action: (View) -> Unit) = setSafeOnClickListener(action)

/** Shows this view, or takes it away ([setVisible]). */
fun View.visible(show: Boolean) = setVisible(show)
