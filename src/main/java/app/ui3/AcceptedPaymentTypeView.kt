/*
 * A LinearLayout that inflates a one-icon layout into itself and shows either a drawable resource
 * or an image loaded from a URL. The secondary constructors call the first one, so the icon view
 * is found before it is set.
 */
package app.ui3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import utils.loadImage

class AcceptedPaymentTypeView : LinearLayout {
    private val icon: ImageView

    constructor(context: FragmentActivity) : super(context) {
        val rootView = View.inflate(context, R.layout.payment_option_icon_list_item, this)
        icon = rootView.findViewById(R.id.icon)
    }

    constructor(context: FragmentActivity, @DrawableRes iconRes: Int) : this(context) {
        setIcon(iconRes)
    }

    constructor(context: FragmentActivity, iconUrl: String?) : this(context) {
        setIcon(iconUrl)
    }

    private fun setIcon(@DrawableRes iconRes: Int) {
        icon.setImageResource(iconRes)
    }

    private fun setIcon(iconUrl: String?) {
        // A null URL loads nothing and leaves the inflated icon as it is.
        iconUrl?.let {
            loadImage(iconUrl, icon)
        }
    }
}
