package com.app.tgtg.activities.rating.questions

import theme.TgtgColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/** The app's Material theme for its Compose screens. */
@Composable
fun TGTGTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(primary = TgtgColors.Dark, background = TgtgColors.Background),
        content = content
    )
}
