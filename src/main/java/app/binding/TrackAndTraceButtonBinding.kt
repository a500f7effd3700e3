/*
 * Inflates one track-and-trace button detached; the layout's root is the Button, which serves as
 * both the field and the root.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** One track-and-trace button of a parcel order (track_and_trace_button): the layout is the button itself. */
class TrackAndTraceButtonBinding(val button: Button) : ViewBinding {
    override fun getRoot(): View = button

    companion object {
        /**
         * The root must be a Button or the cast throws, and the caller attaches it.
         */
        fun inflate(inflater: LayoutInflater): TrackAndTraceButtonBinding =
            TrackAndTraceButtonBinding(inflater.inflate(R.layout.track_and_trace_button, null, false) as Button)
    }
}
