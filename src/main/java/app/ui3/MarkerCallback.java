/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package app.ui3;

public interface MarkerCallback {
}
