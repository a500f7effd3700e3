/*
 * Hosts the onboarding carousel: it binds its views by hand, fills a ViewPager2 with four fixed
 * pages through OnboardingAdapter, and links a TabLayout as the page indicator. Each button gets
 * an OnboardingClickListener with a position code, and a page callback shows Back, Next or Got it
 * according to the current page. The binding and the callback live from onCreateView/onViewCreated
 * until onDestroyView, which tears them down in that order. The activity finishes on skip, on got
 * it, or when the login view model's contactRepository delivers a value.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import analytics.EventTrackingManager
import app.binding.OnboardingFragmentBinding
import app.injection.InjectableFragment
import app.order4.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import com.google.android.material.tabs.TabLayoutMediator
import util.ViewUtils

class OnboardingFragment : InjectableFragment(R.layout.onboarding_fragment, 2) {

    private var animationEnabled = true
    private var _binding: OnboardingFragmentBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it, so
     * listeners and callbacks must only run while the view exists.
     */
    val binding: OnboardingFragmentBinding
        get() = _binding!!
    /**
     * Set in onViewCreated and read in onDestroyView to unregister the same instance.
     */
    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

    @Inject
    lateinit var eventTrackingManager: EventTrackingManager

    /**
     * Scoped to the activity, so it is shared with the activity and with other fragments using the
     * same class.
     */
    val loginViewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.onboarding_fragment, container, false)
        // Binds every required child view, reporting the first missing one
        var id = R.id.btnBack
        val btnBack = ViewUtils.findChildViewById<AppCompatButton>(view, id)
        if (btnBack != null) {
            id = R.id.btnGotIt
            val btnGotIt = ViewUtils.findChildViewById<AppCompatButton>(view, id)
            if (btnGotIt != null) {
                id = R.id.btnNext
                val btnNext = ViewUtils.findChildViewById<AppCompatButton>(view, id)
                if (btnNext != null) {
                    id = R.id.btnSkip
                    val btnSkip = ViewUtils.findChildViewById<AppCompatTextView>(view, id)
                    if (btnSkip != null) {
                        id = R.id.ivBackArrow
                        val ivBackArrow = ViewUtils.findChildViewById<AppCompatImageView>(view, id)
                        if (ivBackArrow != null) {
                            id = R.id.onboardingTabLayout
                            val onboardingTabLayout = ViewUtils.findChildViewById<TabLayout>(view, id)
                            if (onboardingTabLayout != null) {
                                id = R.id.onboardingViewPager
                                val onboardingViewPager = ViewUtils.findChildViewById<ViewPager2>(view, id)
                                if (onboardingViewPager != null) {
                                    val fragmentBinding = OnboardingFragmentBinding(
                                        view as ConstraintLayout,
                                        btnBack,
                                        btnGotIt,
                                        btnNext,
                                        btnSkip,
                                        ivBackArrow,
                                        onboardingTabLayout,
                                        onboardingViewPager,
                                    )
                                    _binding = fragmentBinding
                                    return fragmentBinding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup failed; id names that view, e.g. R.id.btnSkip if all three
        // buttons before it were found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Four pages. Their order matches the analytics names in getAnalyticsSource, and the last
        // index, 3, drives the Got it button.
        val onboardingList = listOf(
            OnboardingItemData(
                animationFile = "screen_01_onboarding_flow.json",
                title = getString(R.string.onboarding_explore_title),
                body = getString(R.string.onboarding_explore_body),
            ),
            OnboardingItemData(
                animationFile = "screen_02_onboarding_flow.json",
                title = getString(R.string.onboarding_ready_title),
                body = getString(R.string.onboarding_ready_body),
            ),
            OnboardingItemData(
                animationFile = "screen_03_onboarding_flow.json",
                title = getString(R.string.onboarding_reserve_title),
                body = getString(R.string.onboarding_reserve_body),
            ),
            OnboardingItemData(
                animationFile = "screen_04_onboarding_flow.json",
                title = getString(R.string.onboarding_collect_title),
                body = getString(R.string.onboarding_collect_body),
            ),
        )
        binding.onboardingViewPager.adapter = OnboardingAdapter(onboardingList = onboardingList)
        binding.apply {
            // The empty configure lambda gives each page a tab without text, so the tabs serve
            // only as a position indicator.
            TabLayoutMediator(
                binding.onboardingTabLayout,
                onboardingViewPager,
            ) { _, _ -> }.attach()
        }

        // Codes 0 to 3 pick back, next, skip and got it in OnboardingClickListener.
        binding.btnBack.setOnClickListener(
            OnboardingClickListener(
                fragment = this,
                position = 0,
            ),
        )

        binding.btnNext.setOnClickListener(
            OnboardingClickListener(
                fragment = this,
                position = 1,
            ),
        )

        binding.btnSkip.setOnClickListener(
            OnboardingClickListener(
                fragment = this,
                position = 2,
            ),
        )

        binding.btnGotIt.setOnClickListener(
            OnboardingClickListener(
                fragment = this,
                position = 3,
            ),
        )

        // Create callback
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Worked example with four pages: position 0 hides Back but keeps its space
            // (INVISIBLE) and shows Next. Position 3 removes Next (GONE) and shows Got it.
            // Positions 1 and 2 show Back and Next.
            override fun onPageSelected(position: Int) {
                val isLastPage = position == onboardingList.lastIndex
                binding.btnBack.isInvisible = position == 0
                binding.btnNext.isVisible = !isLastPage
                binding.btnGotIt.isVisible = isLastPage
            }
        }

        // Register callback
        binding.onboardingViewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // Any value observed here finishes the activity, whatever it holds; the observer is tied
        // to the view lifecycle, so it stops with the view.
        loginViewModel.contactRepository.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
        // Enabled and empty, so system back does nothing while this view is alive; the callback is
        // removed with the view lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back press is ignored
                }
            },
        )
        AppSettings2.trackScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister callback
        binding.onboardingViewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        // Cleared only after unregistering, since the unregister call reads binding and would
        // throw once it is null.
        _binding = null
    }

    /**
     * Maps the current page to its analytics source name; any index outside 0 to 3 gives an empty
     * string.
     */
    fun getAnalyticsSource(): String {
        return when (binding.onboardingViewPager.currentItem) {
            0 -> "Explore_The_Stores"
            1 -> "Its_A_Surprise"
            2 -> "Be_On_time"
            3 -> "Collect_And_Celebrate"
            else -> ""
        }
    }
}
