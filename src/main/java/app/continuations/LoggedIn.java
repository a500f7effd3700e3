/*
 * A SessionState variant that carries the LoginResponse it was constructed with.
 */
package app.continuations;

import com.app.tgtg.model.remote.user.response.LoginResponse;

public final class LoggedIn
    implements SessionState
{

    public final LoginResponse response;

    public LoggedIn(LoginResponse loginresponse)
    {
        response = loginresponse;
    }
}
