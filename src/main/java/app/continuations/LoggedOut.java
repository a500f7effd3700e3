/*
 * A stateless SessionState variant with one shared INSTANCE.
 */
package app.continuations;

public final class LoggedOut
    implements SessionState
{

    public static final LoggedOut INSTANCE = new LoggedOut();

    public LoggedOut()
    {
    }

}
