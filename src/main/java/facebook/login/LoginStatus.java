/*
 * Login outcomes, each paired with a lowercase string value, for example ERROR with "error".
 */
package facebook.login;

public enum LoginStatus {
    SUCCESS("success"),
    CANCEL("cancel"),
    ERROR("error");
    public final String value;

    LoginStatus(String value) {
        this.value = value;
    }
}
