/*
 * Names two login providers, each paired with a lowercase string that toString returns, so
 * INSTAGRAM prints as "instagram".
 */
package facebook.login;

public enum AuthProvider {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    AuthProvider(String value) {
        this.value = value;
    }

    public final String value;

    @Override
    public final String toString() {
        return this.value;
    }
}
