package app.ui3;

/**
 * Single-method callback whose notifyUpdate takes no arguments and returns nothing.
 */
public interface UpdateListener {
    void notifyUpdate();
}
