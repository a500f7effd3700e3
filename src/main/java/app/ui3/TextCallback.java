package app.ui3;

/**
 * Callback that receives a single text value.
 */
public interface TextCallback {
    void onText(String str);
}
