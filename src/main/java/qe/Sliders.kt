/*
 * Animates the SeekBar's "progress" property down to zero over 200 milliseconds.
 */
package qe

import android.animation.ObjectAnimator
import android.widget.SeekBar

/** Slides [seekBar] back to the start. */
fun resetSlider(seekBar: SeekBar) {
    ObjectAnimator.ofInt(seekBar, "progress", 0).setDuration(200L).start()
}
