/*
 * Inflates how_does_it_work and fills twenty-six view properties in one call. The steps come as
 * five groups of dotted animation, step view and number text, plus a last dotted animation with no
 * view or number. The remaining properties cover the toolbar, the icon, the bottom button area and
 * the scroll view. Nothing is attached to a parent.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** The views of the "how it works" screen (layout how_does_it_work): its toolbar, the steps with their dotted lines, the buttons. */
class HowDoesItWorkBinding(
    private val rootView: FrameLayout,
    val scrollView: ScrollView,
    val toolbarTitle: TextView,
    val btnBack: ImageButton,
    val skipButton: TextView,
    val appIconImage: ImageView,
    val firstStepDottedAnimation: LottieAnimationView,
    val firstStepView: View,
    val firstStepNumber: TextView,
    val secondStepDottedAnimation: LottieAnimationView,
    val secondStepView: View,
    val secondStepNumber: TextView,
    val thirdStepDottedAnimation: LottieAnimationView,
    val thirdStepView: View,
    val thirdStepNumber: TextView,
    val fourthStepDottedAnimation: LottieAnimationView,
    val fourthStepView: View,
    val fourthStepNumber: TextView,
    val fifthStepDottedAnimation: LottieAnimationView,
    val fifthStepView: View,
    val fifthStepNumber: TextView,
    val lastStepDottedAnimation: LottieAnimationView,
    val btnPositive: Button,
    val readMoreText: TextView,
    val bottomSpacing: View,
    val bottomContainer: LinearLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): HowDoesItWorkBinding {
            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            val root = inflater.inflate(R.layout.how_does_it_work, null, false) as FrameLayout
            // T comes from the constructor parameter each call fills; a missing id throws with the
            // resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments follow the constructor order exactly. Many neighbours share a type, so
            // swapping two, such as secondStepView and thirdStepView, still compiles and binds the
            // wrong view. Lookups run left to right, and the first missing id aborts the whole
            // call.
            return HowDoesItWorkBinding(root, find(R.id.scrollView), find(R.id.toolbarTitle), find(R.id.btnBack), find(R.id.skipButton), find(R.id.appIconImage), find(R.id.firstStepDottedAnimation), find(R.id.firstStepView), find(R.id.firstStepNumber), find(R.id.secondStepDottedAnimation), find(R.id.secondStepView), find(R.id.secondStepNumber), find(R.id.thirdStepDottedAnimation), find(R.id.thirdStepView), find(R.id.thirdStepNumber), find(R.id.fourthStepDottedAnimation), find(R.id.fourthStepView), find(R.id.fourthStepNumber), find(R.id.fifthStepDottedAnimation), find(R.id.fifthStepView), find(R.id.fifthStepNumber), find(R.id.lastStepDottedAnimation), find(R.id.btnPositive), find(R.id.readMoreText), find(R.id.bottomSpacing), find(R.id.bottomContainer))
        }
    }
}
