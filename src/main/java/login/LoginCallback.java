package login;

/**
 * The action a login sheet (LoginDialogFragment.user) holds for the screen that opened it; kind 13
 * is the post detail screen's. The sheet drops it when it sends the user to login or
 * registration, so it only marks which screen asked.
 */
public final class LoginCallback {
    public final int kind;

    public LoginCallback(int kind) {
        this.kind = kind;
    }
}
