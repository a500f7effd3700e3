package app.ui3;

/**
 * Callback for the two outcomes of a yes-or-no prompt.
 */
public interface ConfirmationListener {
    void onContinueClicked();

    void onBackClicked();
}
