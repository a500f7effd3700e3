/*
 * Holds the views of the login terms sheet. The caller passes them in already found; nothing here
 * inflates or looks up a view.
 */
package databinding

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.customview.TGTGLoadingView
import com.facebook.login.widget.LoginButton

/** The views of the terms sheet of the Google/Facebook login (layout terms_bottom_sheet). */
class LoyaltyDialogBinding(
    root: ConstraintLayout,
    val btnContinue: Button,
    val btnFacebookLogin: LoginButton,
    val countryTitle: TextView,
    val etCountryText: TextView,
    val loading: TGTGLoadingView,
    val termsView: TermsConsentView,
    val title: TextView,
) : ViewBinding {

    /**
     * The root is kept private and reached only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    private val rootView = root

    override fun getRoot(): ConstraintLayout = rootView
}
