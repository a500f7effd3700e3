package widgets

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/** Base of the app's card views. */
open class BaseCardView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : CardView(context, attrs, defStyleAttr)
