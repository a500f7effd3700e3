/*
 * Gives the contact form's pickers one type for all their entries.
 */
package options

import com.app.tgtg.R

/** An entry of the contact form's pickers (a reason or a topic); [get] is the text it shows. */
interface ContactUsItem {
    fun get(): Any?

    /** The pickers' "no selection" entry, first in each list of entries (the list leaves it out). */
    object NoSelection : ContactUsItem {
        // A string resource id, not text; the picker must resolve it.
        override fun get() = R.string.contact_us_no_selection
    }
}
