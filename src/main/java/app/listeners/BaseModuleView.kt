/*
 * Abstract LinearLayout base for module views that carries a nullable item for subclasses to show.
 */
package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.response.Item

abstract class BaseModuleView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    var item: Item? = null
}
