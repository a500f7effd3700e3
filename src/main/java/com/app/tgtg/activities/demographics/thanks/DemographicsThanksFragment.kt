/*
 * Shows the closing screen of the demographics flow. On view creation it clears the stored list of
 * demographic screens through the activity-scoped view model, then hosts a Compose layout in a
 * ComposeView. On first composition the layout fades from transparent to opaque while a Lottie
 * asset plays once. Below the animation come a heading, a message, a button and an underlined
 * link. Both the button and the link finish the hosting activity, so nothing on this screen leads
 * back into the flow.
 */
package com.app.tgtg.activities.demographics.thanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsViewModel
import ui.style.TextStyles
import theme.TgtgColors
import theme.TgtgFonts

class DemographicsThanksFragment : Fragment() {

    /**
     * Scoped to the activity, so any other fragment in the same activity that uses
     * activityViewModels gets this same DemographicsViewModel instance.
     */
    private val viewModel: DemographicsViewModel by activityViewModels()

    /**
     * The settings write runs each time the view is created, including recreation after a
     * configuration change. Writing the empty list again leaves the same state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The demographics flow is done, so no screens are left to show
        viewModel.demographicsManager.getUserSettings().setDemographicScreens(emptyList())
        // requireContext throws if the fragment is detached. onCreateView only runs while it is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                ThanksContent()
            }
        }
    }

    @Composable
    private fun ThanksContent() {
        // Starts false so the first frame targets alpha 0. remember keeps the flag across
        // recompositions.
        val showAnimation = remember {
            mutableStateOf(false)
        }
        // tween with no duration uses Compose's default of 300 ms. Once showAnimation turns true,
        // alpha moves from 0 to 1, fast at first and slowing near 1.
        val smileyAnimationAlpha by animateFloatAsState(
            targetValue = if (showAnimation.value) 1f else 0f,
            animationSpec         = tween(
                easing         = FastOutSlowInEasing,
            ),
        )

        // Keyed on Unit, this effect launches once per entry into composition, after the first
        // frame. That leaves alpha at 0 first, so there is a starting value to animate from.
        LaunchedEffect(key1 = Unit) {
            showAnimation.value = true
        }

        // Read from the app's assets folder. The composition is null until loading finishes, and
        // until then LottieAnimation draws nothing.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.Asset("smiley_heart.json")
        )
        // With default arguments this plays a single iteration, so progress goes from 0 to 1 once
        // and then holds on the last frame.
        val progress by animateLottieCompositionAsState(composition)

        // alpha on the Column applies to every child, so the whole screen, animation included,
        // fades in as one.
        Column(
            modifier            = Modifier
                .fillMaxSize()
                .background(TgtgColors.Background)
                .alpha(smileyAnimationAlpha),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LottieAnimation(
                composition   = composition,
                progress      = { progress },
                modifier      = Modifier
                    .padding(top = 180.dp)
                    .height(130.dp)
                    .width(110.dp),
                alignment     = Alignment.Center,
            )
            Text(
                modifier = Modifier
                    .padding(top = 16.dp),
                text     = stringResource(R.string.demographics_thank_you),
                style    = TextStyle(
                    color      = TgtgColors.Heading,
                    fontSize   = 48.sp,
                    fontFamily = TgtgFonts.Headline,
                ),
            )
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text     = stringResource(R.string.demographics_thank_you_message),
                style    = TextStyles.bodyMedium3.copy(
                    textAlign = TextAlign.Center
                ),
            )
            // contentColor is the same as the background, which is why the label below sets its
            // own white color.
            Button(
                onClick  = {
                    requireActivity().finish()
                },
                modifier = Modifier
                    .padding(top = 48.dp)
                    .requiredHeight(40.dp)
                    .width(280.dp),
                shape    = RoundedCornerShape(24.dp),
                colors   = ButtonDefaults.buttonColors(
                    backgroundColor = TgtgColors.Dark,
                    contentColor    = TgtgColors.Dark,
                ),
            ) {
                Text(
                    text  = stringResource(R.string.explore_nearby),
                    color = TgtgColors.White,
                )
            }
            // The padding before clickable sits outside the touch area. The padding after it
            // enlarges the tappable region by 16 dp on each side of the text.
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable {
                        // Same exit as the button: the activity finishes and this fragment goes
                        // with it.
                        requireActivity().finish()
                    }
                    .padding(16.dp),
                text     = stringResource(R.string.demographics_account),
                style    = TextStyles.linkLarge3.copy(
                    textDecoration = TextDecoration.Underline,
                    textAlign      = TextAlign.Center,
                ),
            )
        }
    }
}
