package app.login.terms

import android.widget.CompoundButton
import com.app.tgtg.activities.login.terms.TermsConsentView

/**
 * The variant is kept but never read, so every variant behaves identically when the box is
 * toggled.
 */
class TermsConsentCheckListener(
    private val consentView: TermsConsentView,
    private val variant: Int,
) : CompoundButton.OnCheckedChangeListener {

    // Every variant forwards the checked state the same way.
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        consentView.onConsentChanged(isChecked)
    }
}
