/*
 * A page fragment that inflates the manufacturer_about1 layout and keeps a delayed task posted on
 * the creating thread's looper only while it is resumed. Because the post in onResume carries a
 * one-second delay and onPause removes it, the task fires only if the fragment stays resumed for a
 * full second.
 */
package app.manufacturers.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ManufacturerAboutBinding
import com.app.tgtg.R

class AboutPageFragment : Fragment() {

    var binding: ManufacturerAboutBinding? = null

    /**
     * Looper.myLooper()!! makes construction throw when the fragment is created on a thread
     * without a looper.
     */
    val handler = Handler(Looper.myLooper()!!)

    val autoAdvanceTask = solbenia.DelayedTasks(29, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cast throws if DataBindingUtil returns a binding of another type for this layout.
        binding = androidx.databinding.DataBindingUtil.inflate<ManufacturerAboutBinding>(inflater, R.layout.manufacturer_about1, container, false) as ManufacturerAboutBinding
        return binding!!.root
    }

    /**
     * Cancel the pending task while the fragment is paused
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(autoAdvanceTask)
    }

    /**
     * Schedule the task again one second after the fragment is resumed
     */
    override fun onResume() {
        super.onResume()
        handler.postDelayed(autoAdvanceTask, 1000L)
    }

    companion object {
        const val defaultIndex = 0

    }
}
