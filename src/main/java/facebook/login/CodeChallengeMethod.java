/*
 * Lists the two code challenge methods, S256 and PLAIN, with no data attached to either constant.
 */
package facebook.login;

public enum CodeChallengeMethod {
    S256,
    PLAIN;

    CodeChallengeMethod() {
    }
}
