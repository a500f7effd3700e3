/*
 * Resource ids for each continue-button variant, read together when a button is styled by its
 * type.
 */
package app.ui3

import com.app.tgtg.R

/**
 * The account a login screen's continue button (com.app.tgtg.customview.LandingContinueButton) continues with: its
 * icon, text colour, label and background ([backgroundRes] 0 keeps the button style's). The order is the one of the
 * button's `landingButtonType` attribute.
 */
enum class LandingButtonType(val iconRes: Int, val textColor: Int, val label: Int, val backgroundRes: Int) {
    /**
     * The attribute picks a variant by position, so reordering these entries changes which button
     * a given XML value produces.
     */
    FACEBOOK(R.drawable.ic_landing_facebook, R.color.neutral_10, R.string.login_continue_with_facebook, R.drawable.landing_button_facebook_bg),
    /**
     * GOOGLE is the only variant with the dark text colour and no background drawable of its own.
     */
    GOOGLE(R.drawable.ic_landing_google, R.color.landing_button_dark_text, R.string.login_continue_with_google, 0),
    EMAIL(R.drawable.ic_landing_email, R.color.neutral_10, R.string.login_continue_with_email, R.drawable.landing_button_email_bg),
}
