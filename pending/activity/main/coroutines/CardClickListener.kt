/*
 * Routes a tap by kind. Kind 1 passes a list item to its adapter's selection listener once a
 * network check passes, and shows a short toast otherwise. Every other kind hands the click to the
 * content card view's handler, together with its card and action. The three constructor values are
 * untyped and are cast on each click, so their types must match the kind or the click throws
 * ClassCastException.
 */
package activity.main.coroutines

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.braze.models.cards.Card
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import app.binding.CardListBinding
import dialogs.BottomSheetBase
import seltaria.SeltaRiaAdapter
import app.discover3.SeltaRiaViewHolder
import kotlin.jvm.internal.Ref
import utils.DimensionUtils

class CardClickListener(private val kind: Int, private val target: Any, private val data: Any, private val extra: Any)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only 1 is matched explicitly, so 0, negative and every other kind take the content card
        // path.
        when(kind){
            1 -> {
                // Kind 1 expects a binding whose root is a CardView, an adapter and an item.
                val binding = target as CardListBinding
                val adapter = data as SeltaRiaAdapter
                val item = extra as SeltaRiaItem
                val f = SeltaRiaViewHolder.DEFAULT_POSITION
                // The cast throws if the binding's root is not a CardView. Its context serves both
                // the network check and the toast text.
                val cardView = binding.root as CardView

                // Without a network a short toast is shown and the item is not passed on.
                if (!DimensionUtils.isNetworkAvailable(cardView.context)) {
                    Toast.makeText(
                        cardView.context,
                        cardView.context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // No action when the adapter has no selection listener.
                    adapter.onItemSelected?.accept(item)
                }
            }

            else ->  {
                // Every other kind hands the card, its action and the clicked view to the content
                // card view.
                BaseContentCardView.a(target as BaseContentCardView, data as Card, extra as UriAction, view)
            }

        }
    }
}
