package androidx.activity

import app.manufacturers.about.AboutPageFragment
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import utils.DimensionUtils

/**
 * Delayed runnables of several screens in one class; [kind] picks the body, [target] is what it acts on.
 * In the build: kind 29, the parcel shop's first about page moving the pager on a second after it shows
 * (its autoAdvanceTask). Kinds 21 and 24 (payment wait dialog) come in with solbenia/DelegatingFunction.
 */
class b_2(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            29 -> ((target as AboutPageFragment).activity as? ManufacturerAboutActivity)?.binding?.let {
                DimensionUtils.incrementCurrentItem(it.pager)
            }
            else -> Unit
        }
    }
}
