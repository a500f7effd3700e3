/*
 * Draws a rating question in Compose: the question's icon and text stacked over a row of five
 * tappable stars. The caller owns the rating and receives taps through onRating. The stars change
 * only when the caller passes a new rating back, since neither function keeps state of its own.
 */
package vg

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rating.compose.RatingIcons
import com.app.tgtg.R
import ui.style.TextStyles

/** A rating question: the icon and question of [icon] over five stars, [rating] of them filled; a tap rates. */
@Composable
fun StarRatingQuestion(icon: RatingIcons, rating: Int?, onRating: (Int) -> Unit) {
    Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(icon.drawable), contentDescription = null, modifier = Modifier.size(64.dp))
        Text(stringResource(icon.question), modifier = Modifier.padding(vertical = 16.dp), style = TextStyles.message)
        // A null rating draws all five stars empty.
        StarRow(rating ?: 0, onRating)
    }
}

/** Five stars, [rating] of them filled; tapping the n-th star rates n. */
@Composable
fun StarRow(rating: Int, onRating: (Int) -> Unit) {
    Row {
        // Stars count from 1, so a tap reports a value from 1 to 5 and never 0.
        for (star in 1..5) {
            // With rating 3, stars 1 to 3 use the selected drawable and stars 4 and 5 the
            // deselected one. A rating above 5 fills all of them, and a rating of 0 or less fills
            // none. Each star's description is the plural text for its own count. clickable comes
            // before padding, so the whole 40dp square takes taps while the star is drawn 4dp
            // inside it.
            Image(
                painterResource(if (star <= rating) R.drawable.star_selected else R.drawable.order_list_star_deselected),
                contentDescription = pluralStringResource(R.plurals.order_rating_stars, star, star),
                modifier = Modifier.size(40.dp).clickable { onRating(star) }.padding(4.dp)
            )
        }
    }
}
