/*
 * Builds the binding of the animated explanation screens. inflate creates the ConstraintLayout
 * root, finds the animation, title, description and two buttons below it, and returns them. title
 * and both buttons are held as plain View, so any text on them is reached only through a cast to
 * the class the layout declares.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/**
 * The views of the post-purchase explanation screens (layout animated_screen): an animation over a
 * title, a description and a yes and a no button, whose texts each screen sets.
 */
class AnimatedScreenBinding(
    private val rootView: ConstraintLayout,
    val animation: LottieAnimationView,
    val title: View,
    val description: TextView,
    val positiveButton: View,
    val negativeButton: View,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): AnimatedScreenBinding {
            val root = inflater.inflate(R.layout.animated_screen, null, false) as ConstraintLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // A missing id stops inflation with an exception naming the resource, so no binding is
            // made with an absent button.
            return AnimatedScreenBinding(
                root, find(R.id.animation), find(R.id.title), find(R.id.description),
                find(R.id.positiveButton), find(R.id.negativeButton),
            )
        }
    }
}
