/*
 * Only holds the onboarding screen's views. It has no inflate or bind, so whoever creates it must
 * find each view and pass it in this order.
 */
package app.binding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The views of the onboarding pager (layout onboarding_fragment); OnboardingFragment looks them up. */
class OnboardingFragmentBinding(
    private val rootView: ConstraintLayout,
    val btnBack: AppCompatButton,
    val btnGotIt: AppCompatButton,
    val btnNext: AppCompatButton,
    val btnSkip: AppCompatTextView,
    val ivBackArrow: AppCompatImageView,
    val onboardingTabLayout: TabLayout,
    val onboardingViewPager: ViewPager2,
) : ViewBinding {

    /**
     * Typed as ConstraintLayout, so callers get the root without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
