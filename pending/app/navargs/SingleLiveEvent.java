/*
 * Declares a final subclass of ContactRepository that adds no members of its own.
 */
package app.navargs;

public final class SingleLiveEvent extends ContactRepository {}
