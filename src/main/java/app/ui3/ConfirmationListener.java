package app.ui3;

/**
 * Callback for the two outcomes of a yes-or-no prompt.
 */
public interface ConfirmationListener {
    void onAccept();

    void onDecline();

    // The names the checkout sheet gives its two outcomes.
    void onContinueClicked();

    void onBackClicked();
}
