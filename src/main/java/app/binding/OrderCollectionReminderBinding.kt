/*
 * `inflate` builds the reminder card, attaching it only on request, and the private constructor
 * looks up its six views once from the CardView root.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The views of order_collection_reminder.xml, the order screen's card about order notifications. */
class OrderCollectionReminderBinding private constructor(private val rootView: CardView) : ViewBinding {
    val image: ImageView = rootView.findViewById(R.id.image)
    val title: TextView = rootView.findViewById(R.id.title)
    val description: TextView = rootView.findViewById(R.id.description)
    val btnPositive: Button = rootView.findViewById(R.id.btnPositive)

    /** The reminder (primary) and, once the collection time has started, the time-to-collect notice (secondary). */
    val primaryView: View = rootView.findViewById(R.id.primaryView)
    val secondaryView: View = rootView.findViewById(R.id.secondaryView)

    override fun getRoot(): CardView = rootView

    companion object {
        /**
         * Lets Java callers write OrderCollectionReminderBinding.inflate without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrderCollectionReminderBinding {
            // Inflated unattached so parent only supplies layout params; a null parent with
            // attachToParent true leaves the card unattached.
            val root = inflater.inflate(R.layout.order_collection_reminder, parent, false)
            if (attachToParent) parent?.addView(root)
            // The cast throws ClassCastException if the layout's root is not a CardView, and by
            // then the card may already have been added to parent.
            return OrderCollectionReminderBinding(root as CardView)
        }
    }
}
