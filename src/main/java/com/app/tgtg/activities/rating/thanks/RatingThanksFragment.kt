/*
 * Shows a full-screen thank-you page for an order rating, built in Compose inside the ComposeView
 * that onCreateView returns. A visibility flag starts false and is switched on after the first
 * composition, which fades the whole column in linearly from alpha 0 to 1. Meanwhile a Lottie
 * asset loads and plays above two texts. Both the OK button and the close link finish the hosting
 * activity rather than popping the fragment.
 */
package com.app.tgtg.activities.rating.thanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.R
import ui.style.PaletteColors as ColorPalette
import theme.Fonts
import ui.style.TextStyles

class RatingThanksFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext succeeds here because onCreateView runs only while the fragment is
        // attached. Each new view gets a fresh composition, so the fade and the animation restart
        // whenever the view is recreated.
        return ComposeView(requireContext()).apply {
            setContent { renderRatingThanksAction() }
        }
    }

    // Fades the screen in and shows the smiley animation with the thank-you texts
    @Composable
    private fun renderRatingThanksAction() {
        // This uses plain remember, not saved state, so the flag is false again in every new
        // composition and the first frame is drawn fully transparent.
        val isVisible = remember { mutableStateOf(false) }
        // With tween's default 300 ms and linear easing, the alpha rises evenly; for example, it
        // is 0.5 at 150 ms.
        val alpha by animateFloatAsState(
            targetValue = if (isVisible.value) 1f else 0f,
            animationSpec = tween(easing = LinearEasing),
            label = ""
        )
        // Keyed on Unit, so it runs once when the composable enters composition and not on
        // recompositions. The flag must flip after the first frame, or there is no 0 to animate
        // from.
        LaunchedEffect(Unit) {
            isVisible.value = true
        }
        // The composition stays null until the asset has been read, and LottieAnimation draws
        // nothing in the meantime. animateLottieCompositionAsState plays once by default and then
        // holds the last frame.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("smiley_heart.json"))
        val progress by animateLottieCompositionAsState(composition)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.background)
                .alpha(alpha),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding comes before the size, so this slot is 180 dp of space plus a 130 by 110 dp
            // animation, 310 dp tall in all.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.padding(top = 180.dp).height(130.dp).width(110.dp),
                alignment = Alignment.Center
            )
            Text(
                text = stringResource(R.string.order_rating_thank_you),
                modifier = Modifier.padding(top = 24.dp),
                style = TextStyle(color = ColorPalette.title, fontSize = 32.sp, fontFamily = Fonts.title)
            )
            Text(
                text = stringResource(R.string.order_rating_feedback_message),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = TextStyles.message.copy(textAlign = TextAlign.Center)
            )
            Button(
                onClick = { requireActivity().finish() },
                modifier = Modifier.padding(top = 40.dp).height(40.dp).fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.button,
                    contentColor = ColorPalette.background
                )
            ) {
                Text(stringResource(android.R.string.ok))
            }
            // The outer 8 dp of padding sits outside the clickable area and the inner 16 dp inside
            // it. So the tap target reaches 16 dp beyond the text, while the outermost 8 dp does
            // not respond; a tap does the same as the button.
            Text(
                text = stringResource(R.string.no_email_popup_close_button),
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { requireActivity().finish() }
                    .padding(16.dp),
                style = TextStyles.link.copy(textAlign = TextAlign.Center)
            )
        }
    }

    companion object {
        const val NONE = 0
    }
}
