/*
 * Sets one part of the order status view's header from a resource id and fades that part in, with
 * the mode given at construction choosing the part: mode 0 is the title text, mode 1 is the icon,
 * and any other mode is the background.
 */
package app.order2

import android.animation.Animator
import app.function.Consumer
import app.ui.ResourceUtils

class FadeInConsumer(
      private val parent: OrderStatusView,
      private val resId: Int,
      private val mode: Int
) : Consumer {
      override fun accept(obj: Any) {
            val animator = obj as Animator
            // Mode 0 reads resId as a string resource, while mode 1 and every other mode read it
            // as a drawable.
            when (mode) {
                  0 -> {
                        parent.binding.statusTitle.text = parent.context.getString(resId)
                        // animate() starts from the view's current alpha, so a fade is visible
                        // only if the alpha was below 1 beforehand.
                        parent.binding.statusTitle.animate().alpha(1.0f)
                  }
                  1 -> {
                        parent.binding.statusIcon.setImageDrawable(ResourceUtils.getDrawable(parent.context, resId))
                        parent.binding.statusIcon.animate().alpha(1.0f)
                  }
                  else -> {
                        parent.binding.statusBackground.background = ResourceUtils.getDrawable(parent.context, resId)
                        parent.binding.statusBackground.animate().alpha(1.0f)
                  }
            }
      }
}
