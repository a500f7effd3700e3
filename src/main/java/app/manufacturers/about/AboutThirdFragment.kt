/*
 * A page fragment for the about screen that inflates manufacturer_about3 and keeps a handler bound
 * to the creating thread's looper, together with an ActivityRunnable built from defaultIndex and
 * this fragment. onPause clears any pending post of that runnable from the handler.
 */
package app.manufacturers.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ManufacturerAboutThirdBinding
import com.app.tgtg.R

class AboutThirdFragment : Fragment() {

    var binding: ManufacturerAboutThirdBinding? = null

    /**
     * Looper.myLooper()!! makes construction throw when the fragment is created on a thread
     * without a looper.
     */
    val handler = Handler(Looper.myLooper()!!)

    val autoAdvanceTask = ActivityRunnable(AboutThirdFragment.defaultIndex, this)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // The cast throws if DataBindingUtil returns a binding of another type for this layout.
        binding = androidx.databinding.DataBindingUtil.inflate<ManufacturerAboutThirdBinding>(inflater, R.layout.manufacturer_about3, container, false) as ManufacturerAboutThirdBinding
        return binding!!.root
    }

    /**
     * Cancel the pending task while the fragment is paused
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(autoAdvanceTask)
    }

    companion object {
        const val defaultIndex = 0

    }
}
