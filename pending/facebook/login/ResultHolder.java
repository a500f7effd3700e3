/*
 * Wraps one LoginHost reference, set once at construction and exposed as a final field.
 */
package facebook.login;

public final class ResultHolder {
    public final LoginHost inner;

    public ResultHolder(LoginHost inner) {
        this.inner = inner;
    }
}
