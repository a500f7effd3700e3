package app.ui3;

/**
 * Callback that receives a single text value.
 */
public interface TextCallback {
    void onText(String str);

    /** The text changed to [str] (the input field's listener names it so). */
    default void onTextChanged(String str) { onText(str); }
}
