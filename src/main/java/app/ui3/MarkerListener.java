/*
 * Empty marker interface that declares nothing for implementers to provide.
 */
package app.ui3;

public interface MarkerListener {
}
