/*
 * Handles the reply to a user-info request during login. On success it stores the JSON "id" under
 * the platform USER_ID key in the captured extras bundle and passes the bundle and request to
 * LoginHandler.completeLogin. If reading the id throws JSONException, or the request reports an
 * error, it completes the handler's current session with an ERROR LoginResult. That result carries
 * the session's pending request and a message built from "Caught exception" plus the exception
 * text when there is any.
 */
package facebook.login;

import android.os.Bundle;
import android.text.TextUtils;

import requests.RequestCallback;

import com.facebook.FacebookException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoCallback implements RequestCallback {
    /**
     * This bundle is mutated in place. The user id is added to it before it goes to completeLogin.
     */
    public final Bundle extras;
    public final LoginHandler handler;

    public final LoginRequest request;

    public UserInfoCallback(
            Bundle extras, LoginHandler handler, LoginRequest request) {
        this.extras = extras;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        LoginHandler handler = this.handler;
        Bundle extras = this.extras;
        try {
            // A null JSON body stores a null user id and login still completes. A body without
            // "id" makes org.json's getString throw JSONException, which leads to the error path
            // below.
            extras.putString(
                    "com.facebook.platform.extra.USER_ID",
                    json == null
                            ? null
                            : json.getString("id"));
            handler.completeLogin(extras, request);
        } catch (JSONException ex) {
            LoginSession session = handler.getSession();
            // The error result refers to the session's pending request, not the request captured
            // by this callback.
            LoginRequest pendingRequest = handler.getSession().pendingRequest;
            String message = ex.getMessage();
            ArrayList<String> parts = new ArrayList<>();
            parts.add("Caught exception");
            if (message != null) {
                parts.add(message);
            }
            // For example, a message of "No value for id" gives "Caught exception: No value for
            // id", while a null message gives just "Caught exception".
            String joined = TextUtils.join(": ", parts);
            session.complete(
                    new LoginResult(
                            pendingRequest,
                            LoginStatus.ERROR,
                            null,
                            joined,
                            null));
        }
    }

    @Override
    public final void onError(FacebookException error) {
        LoginHandler handler = this.handler;
        LoginSession session = handler.getSession();
        LoginRequest pendingRequest = handler.getSession().pendingRequest;
        // A null error is tolerated and yields the bare "Caught exception" message.
        String message = error == null ? null : error.getMessage();
        ArrayList<String> parts = new ArrayList<>();
        parts.add("Caught exception");
        if (message != null) {
            parts.add(message);
        }
        String joined = TextUtils.join(": ", parts);
        session.complete(new LoginResult(
                pendingRequest,
                LoginStatus.ERROR,
                null,
                joined,
                null));
    }
}
