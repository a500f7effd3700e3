/*
 * A stateless SessionState variant exposed as a single shared INSTANCE.
 */
package app.continuations;

public final class NoSession
    implements SessionState
{

    public static final NoSession INSTANCE = new NoSession();

    public NoSession()
    {
    }

}
