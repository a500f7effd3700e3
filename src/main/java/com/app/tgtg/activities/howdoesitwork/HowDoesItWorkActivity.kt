/*
 * Plays a scroll-driven explainer in which six dotted-line Lottie animations run one after another
 * as the user scrolls down. onCreate binds the layout, chooses the onboarding or regular texts,
 * wires the click handlers and state collectors, then fades in the app icon and logs the screen
 * view. Scroll events call checkAnimationsVisibility, which starts step currentStep + 1 only when
 * no animation is running and that step's line is visible. loadLottieAnimation sets isAnimating,
 * and the end-of-animation consumers receive the step number and index.
 */
package com.app.tgtg.activities.howdoesitwork

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.app.tgtg.activities.BackPressCallbacks
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.ui.AnimationCallbacks
import qe.setSafeOnClickListener
import animation.LottieLoader
import app.binding.HowDoesItWorkBinding
import endactions.EndAnimationBridge
import app.checkout.MultiActionConsumer as IconFadeInEndAction
import app.howitworks.DottedLineCompositionListener
import app.howitworks.HowDoesItWorkClickHandler
import app.howitworks.HowDoesItWorkStateCollector
import app.howitworks.StepAnimationEndConsumer
import app.injection.activities.ActivityInjectorBase
import kotlinx.coroutines.launch
import ui.setWindowColor as applySystemBarsColor
import app.ui.ViewsUpdateCoroutine
import app.orders.observer.ObserverDispatcher

class HowDoesItWorkActivity : ActivityInjectorBase(8) {

    lateinit var binding: HowDoesItWorkBinding
    val viewModel: HowDoesItWorkViewModel by viewModels()

    /**
     * checkAnimationsVisibility acts only for values 1 to 5, so at 0 or 6 scrolling starts
     * nothing.
     */
    var currentStep = 0
    /**
     * Set by loadLottieAnimation. While it is true, scroll and layout checks start no further
     * step.
     */
    var isAnimating = false
    /**
     * True when either intent extra is true. It selects the texts, the skip and back buttons, the
     * navigation observer, the analytics values and whether readMoreText is shown.
     */
    var isFromOnboarding = false

    /**
     * Held in a field so that onDestroy can remove this same instance from the tree observer.
     */
    val scrollListener =
        ViewTreeObserver.OnScrollChangedListener { checkAnimationsVisibility() }
    val backPressedCallback = BackPressCallbacks(10, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.applySystemBarsColor(this, R.color.beige_10)

        binding = HowDoesItWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // A missing extra reads as false, so only an explicit true from either source marks the
        // screen as onboarding.
        isFromOnboarding = intent.getBooleanExtra("IS_FROM_OPT_IN", false)
                || intent.getBooleanExtra("IS_FROM_SIGN_UP", false)

        // isFromOnboarding must be set before this call and before trackScreen, because both read
        // it.
        bindInitialViews()
        setupClickListeners()
        bindState()

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        startFadeInAnimation(binding.appIconImage)
        trackScreen()
    }

    override fun onDestroy() {
        // Removes the listener registered in onCreate, so scroll events no longer reach a
        // destroyed activity.
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        backPressedCallback.remove()
        super.onDestroy()
    }

    /**
     * Odd steps 1, 3 and 5 use the left-going line, and even steps 2 and 4 use the right-going
     * one. Step 6 uses the straight line and reveals btnPositive and readMoreText in place of a
     * step view and number. The last argument to StepAnimationEndConsumer is step − 1. Any value
     * outside 1 to 6 does nothing.
     */
    fun startStepAnimation(step: Int) {
        when (step) {
            1 -> binding.run {
                loadLottieAnimation(
                    firstStepDottedAnimation,
                    "how_does_it_work_line_going_left.json",
                    firstStepView,
                    firstStepNumber,
                    AnimationCallbacks().also {
                        it.animationListener = StepAnimationEndConsumer(this@HowDoesItWorkActivity, binding, step, 0)
                    }
                )
            }

            2 -> binding.run {
                loadLottieAnimation(
                    secondStepDottedAnimation,
                    "how_does_it_work_line_going_right.json",
                    secondStepView,
                    secondStepNumber,
                    AnimationCallbacks().also {
                        it.animationListener = StepAnimationEndConsumer(this@HowDoesItWorkActivity, binding, step, 1)
                    }
                )
            }

            3 -> binding.run {
                loadLottieAnimation(
                    thirdStepDottedAnimation,
                    "how_does_it_work_line_going_left.json",
                    thirdStepView,
                    thirdStepNumber,
                    AnimationCallbacks().also {
                        it.animationListener = StepAnimationEndConsumer(this@HowDoesItWorkActivity, binding, step, 2)
                    }
                )
            }

            4 -> binding.run {
                loadLottieAnimation(
                    fourthStepDottedAnimation,
                    "how_does_it_work_line_going_right.json",
                    fourthStepView,
                    fourthStepNumber,
                    AnimationCallbacks().also {
                        it.animationListener = StepAnimationEndConsumer(this@HowDoesItWorkActivity, binding, step, 3)
                    }
                )
            }

            5 -> binding.run {
                loadLottieAnimation(
                    fifthStepDottedAnimation,
                    "how_does_it_work_line_going_left.json",
                    fifthStepView,
                    fifthStepNumber,
                    AnimationCallbacks().also {
                        it.animationListener = StepAnimationEndConsumer(this@HowDoesItWorkActivity, binding, step, 4)
                    }
                )
            }

            6 -> binding.run {
                loadLottieAnimation(
                    lastStepDottedAnimation,
                    "how_does_it_work_line_going_straight.json",
                    btnPositive,
                    readMoreText,
                    AnimationCallbacks().also {
                        // Only the final step uses EndAnimationBridge, in place of a
                        // StepAnimationEndConsumer.
                        it.animationListener = EndAnimationBridge(this@HowDoesItWorkActivity, step, 1)
                    }
                )
            }
        }
    }

    private fun setupClickListeners() {
        // All four buttons share one handler class, which is told apart by the index 0 to 3.
        binding.btnBack.setSafeOnClickListener(HowDoesItWorkClickHandler(this, 0))
        binding.btnPositive.setSafeOnClickListener(HowDoesItWorkClickHandler(this, 1))
        binding.skipButton.setSafeOnClickListener(HowDoesItWorkClickHandler(this, 2))
        binding.readMoreText.setSafeOnClickListener(HowDoesItWorkClickHandler(this, 3))
    }

    private fun bindState() {
        // Both coroutines run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(
            block = HowDoesItWorkStateCollector(this, binding)
        )
        lifecycleScope.launch(
            block = ViewsUpdateCoroutine(
                this,
                arrayOf<View>(binding.toolbarTitle, binding.btnBack),
                arrayOf()
            )
        )
    }

    private fun bindInitialViews() {
        if (isFromOnboarding) {
            binding.toolbarTitle.text = getString(R.string.how_does_it_work_after_signup_title)
            binding.btnPositive.text = getString(R.string.how_does_it_work_primary_action_after_signup)
            binding.skipButton.isVisible = true
            binding.btnBack.isVisible = false
            // Navigation is observed only on the onboarding path.
            viewModel.navigation.observe(
                this,
                ObserverDispatcher(1, this)
            )
        } else {
            binding.toolbarTitle.text = getString(R.string.how_does_it_work_title)
            binding.btnPositive.text = getString(R.string.how_does_it_work_primary_action)
            binding.skipButton.isVisible = false
            binding.btnBack.isVisible = true
        }
    }

    private fun startFadeInAnimation(view: View) {
        // Alpha drops to 0 and then animates to 1 over 200 ms. The listener is attached before the
        // next frame, which is when the ViewPropertyAnimator starts.
        view.alpha = 0.0f
        val animator = view.animate().alpha(1.0f).setDuration(200L)
        animator.setListener(
            AnimationCallbacks().also { it.animationListener = IconFadeInEndAction(this, 1, binding) }
        )
    }

    private fun trackScreen() {
        val params = HashMap<AnalyticsParam, Any>()
        // For example, an activity opened with IS_FROM_SIGN_UP sends SOURCE "Onboarding" and
        // CARD_PLACEMENT AFTER_OPT_IN.
        params[AnalyticsParam.SOURCE] = if (isFromOnboarding) "Onboarding" else "Discover"
        params[AnalyticsParam.CARD_PLACEMENT] =
            if (isFromOnboarding) AnalyticsParam.AFTER_OPT_IN else AnalyticsParam.DISCOVER
        viewModel.trackEvent(AnalyticsEvent.SCREEN_HOW_IT_WORKS, params)
    }

    // Starts the next step once its dotted line has scrolled into view.
    fun checkAnimationsVisibility() {
        // While a line is still animating, the next step waits, even if its line is already on
        // screen.
        if (isAnimating) {
            return
        }
        // Step n checks the line of step n + 1. For example, with currentStep 2, a visible
        // thirdStepDottedAnimation calls startStepAnimation(3).
        when (currentStep) {
            1 -> binding.secondStepDottedAnimation.takeIf { it.isAnimationVisible() }
                ?.let { startStepAnimation(currentStep + 1) }

            2 -> binding.thirdStepDottedAnimation.takeIf { it.isAnimationVisible() }
                ?.let { startStepAnimation(currentStep + 1) }

            3 -> binding.fourthStepDottedAnimation.takeIf { it.isAnimationVisible() }
                ?.let { startStepAnimation(currentStep + 1) }

            4 -> binding.fifthStepDottedAnimation.takeIf { it.isAnimationVisible() }
                ?.let { startStepAnimation(currentStep + 1) }

            5 -> binding.lastStepDottedAnimation.takeIf { it.isAnimationVisible() }
                ?.let { startStepAnimation(currentStep + 1) }
        }
    }

    /** The base's insets flow ([messageFlow]) under the name the screen's state collector reads it by. */
    val insetsFlow get() = messageFlow

    /** [checkAnimationsVisibility] under the name the steps' layout listener (StepLayoutListener) calls it by. */
    fun advanceIfVisible() = checkAnimationsVisibility()

    /**
     * The top edge (y) must lie below the top of the scroll view's visible rect, and the view's
     * vertical midpoint must lie above its bottom. For example, with a rect from 500 to 1800, y =
     * 900 and height = 400, the midpoint is 1100, so the view is visible.
     */
    fun LottieAnimationView.isAnimationVisible(): Boolean {
        val scrollViewBounds = Rect().also { binding.scrollView.getDrawingRect(it) }
        val top = y
        val bottom = y + height / 2
        return scrollViewBounds.top < top && scrollViewBounds.bottom > bottom
    }

    /**
     * The step view and number become visible at alpha 0, ready to fade in. readMoreText stays
     * hidden only when it is the number passed and the screen came from onboarding.
     */
    fun prepareStepViews(lottieView: LottieAnimationView, stepView: View, stepNumber: TextView) {
        lottieView.visibility = View.VISIBLE
        stepView.alpha = 0.0f
        stepView.isVisible = true
        stepNumber.alpha = 0f
        stepNumber.isVisible = (stepNumber != binding.readMoreText) or !isFromOnboarding
    }

    fun loadLottieAnimation(
        lottieView: LottieAnimationView,
        lottieFileName: String,
        stepView: View,
        stepNumber: TextView,
        callbackAfterAnimation: AnimationCallbacks,
    ) {
        // Set before the asset loads, so scroll events that arrive during loading cannot start a
        // second step.
        isAnimating = true
        // The composition listener receives the target views and the end callback, which are
        // applied once the asset has loaded.
        LottieLoader.fromAsset(this, lottieFileName)
            .addListener(DottedLineCompositionListener(lottieView, stepView, stepNumber, callbackAfterAnimation))
    }

}
